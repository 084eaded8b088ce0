/*
 * Holds one JSON record with the fid, did, docId and hosId identifiers and three counters:
 * memCount, postCount and essPostCount. The counters and docId are primitive ints, so a property
 * missing from the JSON leaves them at 0 instead of null. did is a Long and stays null when
 * absent.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 类描述：加的那块
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocPatFriendVo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String fid;
	private Long did;
	/**
	 * A primitive int, unlike the Integer docId in sibling classes, so it reads 0 when not
	 * supplied.
	 */
	private int docId;
	private String hosId;
	private int memCount;
	private int postCount;
	private int essPostCount;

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
