/*
 * Request for service apphosList with an areaId and a search key. Unlike most beans here, service
 * itself is private, so only getService and setService can reach it.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 根据城市获取医院
 * 
 *
 */
public class RequestHospitalBean extends BaseRequest{
	private static final long serialVersionUID = 1L;
	private String service = "apphosList";
	private String  key;
	private String  areaId;
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
