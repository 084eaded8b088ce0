/*
 * Request holder for the "appdocpatientstar" service, carrying did, hospital, doctor and patient
 * identifiers together with a star value.
 */
package com.pellevo.hospital.net.parameters.request;

public class ResetStarBean  extends BaseRequest{

	private static final long serialVersionUID = 1L;
	public String service = "appdocpatientstar";
	/**
	 * Boxed types (Long, Integer) let these identifiers stay null until set, where a primitive
	 * would read 0.
	 */
	private Long did;
	private String hosId;
	private Integer docId;
	private Long patId;
	private String star;
	
	
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public Integer getDocId() {
		return docId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	
	
}
