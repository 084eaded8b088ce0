/*
 * Body for appmodusermed that edits one record by mInfoId.
 */
package com.pellevo.hospital.net.parameters.request;

import java.util.Date;

/**
 * 修改病历
 */
public class CaseUpdateBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appmodusermed";
	private String mInfoId;// 病历id
	private String mType;// 病历类型
	private Date mDate;// 病历时间
	private String mInfo;// 病历描述
	private String mImg;// 病历图片

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Accessors are named getmX/setmX, so standard bean introspection derives the property names
	 * mInfoId, mType and so on.
	 */
	public String getmInfoId() {
		return mInfoId;
	}

	public void setmInfoId(String mInfoId) {
		this.mInfoId = mInfoId;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public Date getmDate() {
		return mDate;
	}

	public void setmDate(Date mDate) {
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
