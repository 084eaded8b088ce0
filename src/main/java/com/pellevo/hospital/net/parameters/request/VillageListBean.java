/*
 * Request holder for the "appvillagelist" service, carrying only a did string.
 */
package com.pellevo.hospital.net.parameters.request;

public class VillageListBean extends BaseRequest{

	public String service = "appvillagelist";
	private String did;
	
	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	
	
}
