/*
 * Plain holder for the main record of a point-to-point consultation, with patient, department,
 * content and receipt fields. Unlike UserConsultForm, it carries no Jackson annotations, is not
 * Serializable, and its getters return fields as stored with no defaults. consultList links this
 * master record to its UserConsultForm rows.
 */
package com.pellevo.hospital.net.parameters.result;

import java.util.Date;
import java.util.List;

/**用户-点对点会诊-主信息
 *  consult_master_id 外键
 */
public class UserConsultMasterVo  {
	private String consultMasterId;
	private Long patId;
	private String deptCode;
	private String consultContent;
	private String consultImg;
	/**
	 * No fallback here, unlike UserConsultForm.getConsultTime, which uses createTime when its own
	 * time is missing.
	 */
	private Date createTime;
	/**
	 * Boxed, so a missing count stays null, and callers unboxing it must check first.
	 */
	private Integer receiveCount;
	private String receiveStatus;
	private String patName;
	private String patFaceUrl;
	
	
	public String getPatName() {
		return patName;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public String getPatFaceUrl() {
		return patFaceUrl;
	}
	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}
	public String getConsultMasterId() {
		return consultMasterId;
	}
	public void setConsultMasterId(String consultMasterId) {
		this.consultMasterId = consultMasterId;
	}
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getConsultContent() {
		return consultContent;
	}
	public void setConsultContent(String consultContent) {
		this.consultContent = consultContent;
	}
	public String getConsultImg() {
		return consultImg;
	}
	public void setConsultImg(String consultImg) {
		this.consultImg = consultImg;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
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
	
	//本地字段 暂存
	private List<UserConsultForm> consultList;  //详情 会诊对象
	
	
	/**
	 * Returns the stored list itself, or null if never set. Adding to the returned list changes
	 * this object's state.
	 */
	public List<UserConsultForm> getConsultList() {
		return consultList;
	}
	public void setConsultList(List<UserConsultForm> consultList) {
		this.consultList = consultList;
	}

	
	
	
	
}
