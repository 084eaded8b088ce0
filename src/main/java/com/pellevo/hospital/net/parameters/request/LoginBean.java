/*
 * Body for applogin with public mobileno and pwd set directly; getToken still falls back to the
 * stored doctor token.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 登录(手机号+密码)
 */
public class LoginBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "applogin";
	public String mobileno;// 手机号
	public String pwd;// 密码

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
