/*
 * Body for appcaptcha with public mobileno, type and ctype set directly; only service has
 * accessors.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 获取短信验证码
 */
public class CaptchaBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appcaptcha";
	public String mobileno;// 手机号
	public String type;// 验证码用途
	public String ctype;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
