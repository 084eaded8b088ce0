/*
 * Request for service appdelusermed naming one case record by mInfoId, built on BasePager.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 删除病例
 * 
 *
 */
public class ResetCaseDeleteBean extends BasePager {

	private static final long serialVersionUID = 1L;

	public String service = "appdelusermed";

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
	 * mInfoId is private, so these accessors are the only way in; it stays null until setmInfoId
	 * is called.
	 */
	public String getmInfoId() {
		return mInfoId;
	}

	public void setmInfoId(String mInfoId) {
		this.mInfoId = mInfoId;
	}

	/**
	 * 病例ID
	 */
	private String mInfoId;

}
