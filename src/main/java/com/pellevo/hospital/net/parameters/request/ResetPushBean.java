/*
 * Request holder for the "appupdatepushid" service carrying one push identifier; both fields are
 * public, so they can be set directly or through the setters.
 */
package com.pellevo.hospital.net.parameters.request;

public class ResetPushBean  extends BaseRequest{

	private static final long serialVersionUID = 1L;

	public String service = "appupdatepushid";
	
	public String pushId;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}


	
}
