/*
 * Paged request for service appusermedlist that filters case records by patient id and mType, with
 * isPage choosing whether the result is paged.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 病例列表
 * 
 *
 */
public class ResetCaseListBean extends BasePager {

	private static final long serialVersionUID = 1L;

	public String service = "appusermedlist";

	/**
	 * 覆盖默认的service
	 */
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * patId is a boxed Long, so a missing patient id stays null rather than 0.
	 */
	public Long getPatId() {
		return patId;
	}

	public void setPatId(Long patId) {
		this.patId = patId;
	}

	/**
	 * 是 Long 病人ID
	 */
	private Long patId;

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	/**
	 * 是 String 病例类型
	 */
	private String mType;

	/**
	 * isPage is a String flag, so its value is passed as text; unset, it stays null.
	 */
	public String getIsPage() {
		return isPage;
	}

	public void setIsPage(String isPage) {
		this.isPage = isPage;
	}

	/**
	 * 是否分页
	 */
	private String isPage;

}
