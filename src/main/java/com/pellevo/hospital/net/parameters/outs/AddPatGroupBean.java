/*
 * Carries the parameters of an "appaddpat2group" request as plain fields with getters and setters;
 * nothing is checked or converted here.
 */
package com.pellevo.hospital.net.parameters.outs;

public class AddPatGroupBean extends BaseRequest {
	public String service = "appaddpat2group";
	public String did;
	/**
	 * docId is a primitive int, so an unset value reads as 0, never null.
	 */
	public int docId;
	public String hosId;
	public String groupId;
	/**
	 * Patient ids are held in one String rather than a list, and this class applies no format to
	 * it.
	 */
	public String patIds;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public int getDocId() {
		return docId;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getPatIds() {
		return patIds;
	}

	public void setPatIds(String patIds) {
		this.patIds = patIds;
	}

}
