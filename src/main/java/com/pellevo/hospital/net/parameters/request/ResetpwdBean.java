/*
 * Request parameters for changing a doctor's password. pwd, did and newpwd have no accessors, so
 * callers set the public fields directly.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 修改密码
 */
public class ResetpwdBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appresetpwd";
	public String pwd;// 原密码
	public String did;// 医生id
	public String newpwd;// 新密码

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
