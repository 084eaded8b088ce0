/*
 * Request holder for the "appuserratelist" service, naming a hospital, did and doctor. It extends
 * BasePager, so it inherits that class's members alongside these public fields, which are
 * reachable directly or through the getters and setters.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

public class UserAccessBean extends BasePager{

	public String service = "appuserratelist";
	
	public String hosId;
	
	public long did;
	
	public int docId;


	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
	
	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}


	public long getDid() {
		return did;
	}

	public void setDid(long did) {
		this.did = did;
	}

	public int getDocId() {
		return docId;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}

}
