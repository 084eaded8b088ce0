/*
 * Holds identifiers plus member, post and essence-post counts as a JSON bean that skips unknown
 * properties on read and omits nulls on write.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocPatFriendVo implements Serializable{
	private static final long serialVersionUID = 1L;

	private String fid;
	private Long did;
	/**
	 * Unlike the boxed did, docId is a primitive int, so an absent value reads as 0 and is always
	 * written.
	 */
	private int docId;
	private String hosId;
	/**
	 * The three counts are primitives as well: 0 when missing from the JSON and never omitted on
	 * output. They are not range-checked, so a negative value passes through unchanged.
	 */
	private int memCount;// 好友数量
	private int postCount;// 动态数量
	private int essPostCount;// 精华数量
	
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public int getDocId() {
		return docId;
	}
	public void setDocId(int docId) {
		this.docId = docId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public int getMemCount() {
		return memCount;
	}
	public void setMemCount(int memCount) {
		this.memCount = memCount;
	}
	public int getPostCount() {
		return postCount;
	}
	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}
	public int getEssPostCount() {
		return essPostCount;
	}
	public void setEssPostCount(int essPostCount) {
		this.essPostCount = essPostCount;
	}
}
