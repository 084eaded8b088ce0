/*
 * Request holder for the "appddwydocreceiveconsult" service, naming did, doctor and the consult
 * master record. Here docId is a Long while consultMasterId is a String, so callers convert ids to
 * these types before setting them.
 */
package com.pellevo.hospital.net.parameters.request;

public class RobBeanReq extends BaseRequest{

	private static final long serialVersionUID = 1L;
	private String service = "appddwydocreceiveconsult";

	private Long did;
	private Long docId;
	private String consultMasterId;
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

	public Long getDocId() {
		return docId;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public String getConsultMasterId() {
		return consultMasterId;
	}

	public void setConsultMasterId(String consultMasterId) {
		this.consultMasterId = consultMasterId;
	}

}
