/*
 * Request for service appconsultinfo naming one consultation by consultId, built on BasePager.
 * consultId is a private boxed Long, so it stays null until set.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 详情
 * 
 *
 */
public class ResetMsgDetailsBean extends BasePager {
	private static final long serialVersionUID = 1L;
	public String service = "appconsultinfo";
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	private Long consultId;// 咨询ID
	public Long getConsultId() {
		return consultId;
	}
	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}
	
}
