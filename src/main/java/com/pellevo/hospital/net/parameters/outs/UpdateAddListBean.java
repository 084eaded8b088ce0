/*
 * Request parameters for the appupdateHosAddres service. They carry plusId, pStatus and reason.
 * The service field starts as that name, and each field has a plain getter and setter; the class
 * adds no logic of its own.
 */
package com.pellevo.hospital.net.parameters.outs;

public class UpdateAddListBean extends BaseRequest  {
	private static final long serialVersionUID = 1L;

	/** 召唤器ID */
	public String service = "appupdateHosAddres";

	/** 加号id */
	public int plusId;

	/** 操作状态 */
	public String pStatus;

	/** reason */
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
