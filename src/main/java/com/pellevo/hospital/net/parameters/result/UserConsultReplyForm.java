/*
 * Holds one reply within a consultation as sent by the server, with the replier's name, face
 * image, department and title. Besides plain accessors, it picks a default avatar resource from
 * replyType and sex, and exposes the int count as a String for display. Jackson skips unknown
 * properties and leaves nulls out when writing.
 */
package com.pellevo.hospital.net.parameters.result;

import cn.hztywl.ddysys.R;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**用户-会诊表
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserConsultReplyForm implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Long replyId;
	private Long consultId;
	private Long patId;
	private Long did;
	private Integer docId;
	private String hosId;
	private String replyContent;
	private Date replyTime;
	private String replyType;
	private String cStatus;
	private String mStatus;
	/**
	 * Primitive, so a missing value is 0, and getCount then returns "0".
	 */
	private int count;
	/**
	 * Compared to "女" exactly, with no trimming or case handling.
	 */
	private String sex;
	private String imageUri;
	private String replyName;
	/**
	 * Remote face image. getDefoutHead supplies the fallback resource, but nothing here checks
	 * whether this URL is empty.
	 */
	private String replyFaceUrl;
	private String docDeptName;
	private String docTitle;
	
	
	/**
	 * Doctor replies, with replyType "1", always get the doctor avatar. For anything else, sex
	 * decides: "女" gives the woman image, and any other value, null included, gives the man image.
	 */
	public int getDefoutHead(){
		int defoutHead;
		if("1".equals(getReplyType())){
			defoutHead=R.drawable.default_head_doc;
		}else{
			if("女".equals(getSex())){
				defoutHead=R.drawable.default_head_pat_woman;
			}else{
				defoutHead=R.drawable.default_head_pat_man;
			}
		}
		
		return defoutHead;
	}
	
	
	
	public String getDocTitle() {
		return docTitle;
	}



	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}



	public String getDocDeptName() {
		return docDeptName;
	}



	public void setDocDeptName(String docDeptName) {
		this.docDeptName = docDeptName;
	}



	public String getReplyFaceUrl() {
		return replyFaceUrl;
	}



	public void setReplyFaceUrl(String replyFaceUrl) {
		this.replyFaceUrl = replyFaceUrl;
	}



	/**
	 * Builds the text by string concatenation, so count 3 gives "3".
	 */
	public String getCount() {
		return count+"";
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getImageUri() {
		return imageUri;
	}
	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public Long getReplyId() {
		return replyId;
	}
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}
	public Long getConsultId() {
		return consultId;
	}
	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public Integer getDocId() {
		return docId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public Date getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}
	public String getmStatus() {
		return mStatus;
	}
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	public String getcStatus() {
		return cStatus;
	}
	public void setcStatus(String cStatus) {
		this.cStatus = cStatus;
	}
	public String getReplyType() {
		return replyType;
	}
	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}



	public String getReplyName() {
		return replyName;
	}



	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	

}
