/*
 * Body for appmodperinfo: did, the item being changed in type, and faceUrl, all public fields set
 * directly.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 修改个人信息
 */
public class ModperinfoBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appmodperinfo";
	public String did;// 医生id
	public String type;// 修改项
	public String faceUrl;// 头像地址

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
