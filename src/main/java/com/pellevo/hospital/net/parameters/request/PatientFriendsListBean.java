/*
 * Body for appdocPatPostList; did and page are primitives, so both are 0 until set.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 病友圈帖子列表
 */
public class PatientFriendsListBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocPatPostList";
	public long did;// 医生id
	public int page;// 页码

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
