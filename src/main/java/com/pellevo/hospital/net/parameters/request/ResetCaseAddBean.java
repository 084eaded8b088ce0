/*
 * Request parameters for adding a medical record to a patient. The doctor, hospital and patient
 * ids say whose record it is, and mType, mDate, mInfo and mImg carry its content.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加病历
 */
public class ResetCaseAddBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * The service value is a public field with a default, so each new instance already names this
	 * call. setService only replaces it.
	 */
	public String service = "appaddusermed";
	private Long did;// 医生id
	private Integer docId;
	private String hosId;// 医院id
	private Long patId;// 病人id
	private String mType;// 病历类型
	/**
	 * mDate is sent as text, so the caller must format the date as yyyy-MM-dd before setting it.
	 */
	private String mDate;// 病历日期 yyyy-MM-dd
	private String mInfo;// 病历描述
	private String mImg;// 病历图片

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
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

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public Long getPatId() {
		return patId;
	}

	public void setPatId(Long patId) {
		this.patId = patId;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public String getmInfo() {
		return mInfo;
	}

	public void setmInfo(String mInfo) {
		this.mInfo = mInfo;
	}

	public String getmImg() {
		return mImg;
	}

	public void setmImg(String mImg) {
		this.mImg = mImg;
	}
}
