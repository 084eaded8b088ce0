/*
 * Carries one consultation record from the server, read and written with Jackson, which skips
 * unknown properties and omits nulls. Several getters fill in a default on first read and store
 * it, so after the first call a null from the server becomes 0 or a time. consultList holds
 * related consultation rows kept locally, and getConsultId can borrow its id from the first of
 * them.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**用户-会诊表
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserConsultForm implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	private String consultMasterId;
	/**
	 * String key, separate from the numeric consultId. getConsultId does not fall back to it.
	 */
	public String getConsultMasterId() {
		return consultMasterId;
	}
	private Long consultId;
	private Long patId;
	private Long did;
	private Integer docId;
	private String hosId;
	private Integer deptId;
	private String deptCode;
	private String consultContent;
	private String consultImg;
	private Integer replyCount;
	/**
	 * Never returned as null; see getConsultTime.
	 */
	private Date consultTime;
	private Date replyTime;
	private String consultType;
	private String cStatus;
	private String mStatus;
	private String channel ;    				  //平台类型	S=经纪人平台；C=合作方；
	private String patName;
	private Date createTime;
	private String replyStatus;
	private String patFaceUrl;
	private String patSex;
	private Integer receiveCount;     //领取人数
	private String receiveStatus;    //领取状态 3未领取 4待领取 5已领取
	
	
	
	//本地字段 暂存
	private List<UserConsultForm> consultList;  //详情 会诊对象
	
	
	
	
	public void setConsultMasterId(String consultMasterId) {
		this.consultMasterId = consultMasterId;
	}
	/**
	 * Read by getConsultTime as its first fallback. This getter itself adds no default.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getPatFaceUrl() {
		return patFaceUrl;
	}
	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}
	public String getPatSex() {
		return patSex;
	}
	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}
	public Long getConsultId() {
		// When no own id is set, the first related row's id is taken. That call applies the same
		// fallback, so the result is never null. For example, a null id with a list holding id 42
		// stores and returns 42, and an empty or missing list gives 0.
		if(consultId==null && consultList!=null && consultList.size()>0){
			consultId=consultList.get(0).getConsultId();
		}
		if(consultId==null){
			consultId=0l;
		}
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
	public String getConsultContent() {
		return consultContent;
	}
	public void setConsultContent(String consultContent) {
		this.consultContent = consultContent;
	}
	public Date getConsultTime() {
		// Falls back to createTime, then to the current time. The new Date is stored, so repeated
		// calls return the same instant rather than a fresh one.
		if(consultTime==null && createTime!=null){
			consultTime = createTime;
		}
		if(consultTime==null){
			consultTime = new Date();
		}
		return consultTime;
	}
	public void setConsultTime(Date consultTime) {
		this.consultTime = consultTime;
	}
	public Date getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}
	public Integer getReplyCount() {
		// A missing reply count reads as 0 and is kept in the field.
		if(replyCount==null){
			replyCount=0;
		}
		return replyCount;
	}
	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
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
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	/**
	 * Unlike replyCount, a missing receiveCount stays null, so callers unboxing it must check
	 * first.
	 */
	public Integer getReceiveCount() {
		return receiveCount;
	}
	public void setReceiveCount(Integer receiveCount) {
		this.receiveCount = receiveCount;
	}
	public String getReceiveStatus() {
		return receiveStatus;
	}
	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}
	public Integer getDeptId() {
		return deptId;
	}
	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}
	public String getConsultType() {
		return consultType;
	}
	public void setConsultType(String consultType) {
		this.consultType = consultType;
	}
	public List<UserConsultForm> getConsultList() {
		return consultList;
	}
	public void setConsultList(List<UserConsultForm> consultList) {
		this.consultList = consultList;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getReplyStatus() {
		return replyStatus;
	}
	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}
	public String getConsultImg() {
		return consultImg;
	}
	public void setConsultImg(String consultImg) {
		this.consultImg = consultImg;
	}
	public String getPatName() {
		return patName;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	/**
	 * Primitive flag, so it reads false until set.
	 */
	private boolean isReply;
	
	public boolean isReply() {
		return isReply;
	}
	public void setReply(boolean isReply) {
		this.isReply = isReply;
	}

	
	

	
}
