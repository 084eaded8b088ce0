/*
 * Filter-carrying request for the "appsimpledocpatientlist" service. Besides hospital, did and
 * doctor identifiers, it holds optional criteria: star, status, group, hzxm, sjhm, hzxbs, age
 * groups and compliances. It also holds an address chain from city area and village down to
 * building, unit and room, plus an order value. Every field is a String and starts null except
 * service, so a caller sets only the filters it wants and the rest stay null.
 */
package com.pellevo.hospital.net.parameters.request;

public class ResetPatientListBean  extends BaseRequest{

	private static final long serialVersionUID = 1L;
	/**
	 * Private, so the service name is read and changed only through getService and setService.
	 */
	private String service = "appsimpledocpatientlist";
	private String hosId;
	private String did;
	private String docId;
	private String star;
	private String status;
	private String groupId;
	private String hzxm;
	private String sjhm;
	private String hzxbs;
	/**
	 * Plural names such as ageGroups, compliances and builds are still single String values; this
	 * class does no splitting or joining.
	 */
	private String ageGroups;
	private String compliances;
	private String cityAreaId;
	private String villageId;
	private String builds;
	private String unit;
	private String room;
	/**
	 * Sort order sent along with the filters, kept as an opaque string and never checked here.
	 */
	private String order;
	
	/**
	 * Static accessor for the serialization version constant; it returns 1 regardless of instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAgeGroups() {
		return ageGroups;
	}
	public void setAgeGroups(String ageGroups) {
		this.ageGroups = ageGroups;
	}
	public String getCompliances() {
		return compliances;
	}
	public void setCompliances(String compliances) {
		this.compliances = compliances;
	}
	public String getCityAreaId() {
		return cityAreaId;
	}
	public void setCityAreaId(String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}
	public String getVillageId() {
		return villageId;
	}
	public void setVillageId(String villageId) {
		this.villageId = villageId;
	}
	public String getBuilds() {
		return builds;
	}
	public void setBuilds(String builds) {
		this.builds = builds;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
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
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getHzxm() {
		return hzxm;
	}
	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getHzxbs() {
		return hzxbs;
	}
	public void setHzxbs(String hzxbs) {
		this.hzxbs = hzxbs;
	}
	
}
