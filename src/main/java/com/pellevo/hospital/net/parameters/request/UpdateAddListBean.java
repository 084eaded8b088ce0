/*
 * Request holder for the "appupdateHosAddres" service carrying a plusId, a pStatus and a reason
 * through getters and setters.
 */
package com.pellevo.hospital.net.parameters.request;

public class UpdateAddListBean extends BaseRequest{

	private static final long serialVersionUID = 1L;
	public String service = "appupdateHosAddres";
	
	/**
	 * A primitive int, so plusId reads 0 until set, while pStatus and reason start null.
	 */
	public int plusId;
	public String pStatus;
	public String reason;
	
	
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public int getPlusId() {
		return plusId;
	}
	public void setPlusId(int plusId) {
		this.plusId = plusId;
	}
	public String getpStatus() {
		return pStatus;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	
}
