/*
 * Body for appfindpwd: the phone number, the code sent to it and the new password, all public
 * fields set directly.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 找回密码
 */
public class FindpwdBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appfindpwd";
	public String mobileno;// 手机号
	public String captcha;// 验证码
	public String newpwd;// 新密码

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
