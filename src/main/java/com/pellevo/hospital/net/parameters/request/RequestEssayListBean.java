/*
 * Request parameters for a doctor's article list. The service field selects the server call, and
 * ghDocinfoId picks the doctor. Every other field comes from BasePager.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 医生文章列表
 */
public class RequestEssayListBean extends BasePager {
	private static final long serialVersionUID = 1L;
	public String service = "appdocarticlelist";
	private Long ghDocinfoId;// 医生id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public Long getGhDocinfoId() {
		return ghDocinfoId;
	}

	public void setGhDocinfoId(Long ghDocinfoId) {
		this.ghDocinfoId = ghDocinfoId;
	}
}
