/*
 * Request holder for the "appschedulemodleinfo" service, selecting one modle by modleId for a
 * given did; did is a primitive long, so it reads 0 until set.
 */
package com.pellevo.hospital.net.parameters.request;

public class ScheduleModleBean extends BaseRequest{

	public String service = "appschedulemodleinfo";
	
	public long did;
	
	public String modleId;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public long getDid() {
		return did;
	}

	public void setDid(long did) {
		this.did = did;
	}

	public String getModleId() {
		return modleId;
	}

	public void setModleId(String modleId) {
		this.modleId = modleId;
	}



}
