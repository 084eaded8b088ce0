/*
 * Request parameters for answering a patient's request to be added. The doctor and hospital ids
 * say who answers, patId names the patient and groupId the target group. status and reason carry
 * the decision. Every id here is held as a String.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 处理患者的添加申请
 */
public class ResetPatientBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocpatientapply";
	private String hosId;// 医院id
	private String docId;
	private String did;// 医生id
	private String groupId;// 分组id
	private String patId;// 病人id
	private String status;// 1同意,0拒绝
	/**
	 * Following the status note, reason goes with a refusal, that is status "0".
	 */
	private String reason;// 拒绝原因

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getPatId() {
		return patId;
	}

	public void setPatId(String patId) {
		this.patId = patId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
