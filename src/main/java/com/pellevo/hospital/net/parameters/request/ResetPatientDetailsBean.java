/*
 * Request holder for the "appdeldocpatient" service, naming a hospital, did, doctor and patient,
 * all kept as strings and reached through plain getters and setters.
 */
package com.pellevo.hospital.net.parameters.request;

public class ResetPatientDetailsBean extends BaseRequest{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Default service name; setService can replace it per instance.
	 */
	public String service = "appdeldocpatient";
	private String hosId;
	private String did;
	private String docId;
	private String patId;
	
	
	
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
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public String getPatId() {
		return patId;
	}
	public void setPatId(String patId) {
		this.patId = patId;
	}
	
}
