/*
 * Body for appaddDocPatPost; the post fields are public and set directly, and only service has
 * accessors.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 病友圈发帖
 */
public class AddPatientFriendsListBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appaddDocPatPost";
	/**
	 * A long, so it is 0 until set.
	 */
	public long did;// 医生id
	public String fid;// 病友圈id
	public String postTitle;// 帖子标题
	public String postContent;// 帖子内容
	public String postImg;// 帖子图片

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
