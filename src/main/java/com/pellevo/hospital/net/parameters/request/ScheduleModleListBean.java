/*
 * Request holder for the "appschedulemodlelist" service, filtering by modleType for a given did;
 * did is a primitive long and reads 0 if never set.
 */
package com.pellevo.hospital.net.parameters.request;

public class ScheduleModleListBean extends BaseRequest{

	public String service = "appschedulemodlelist";
	
	public long did;
	
	public String modleType;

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

	public String getModleType() {
		return modleType;
	}

	public void setModleType(String modleType) {
		this.modleType = modleType;
	}

}
