/*
 * Body for appdocadvicelist, listing one doctor's advice entries of one type; both ids are Strings
 * and null until set.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 医嘱列表
 */
public class GetAdviceListBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocadvicelist";
	private String did;// 医生id
	private String typeId;// 医嘱类型id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
