/*
 * Request holder for the "appqueryperinfo" service keyed by did.
 */
package com.pellevo.hospital.net.parameters.request;

public class SeeDocBean extends BaseRequest{

	public String service = "appqueryperinfo";
	
	public long did;
	
	/**
	 * Defaults to "1", so a request carries that type unless setType replaces it.
	 */
	public String type = "1";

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
