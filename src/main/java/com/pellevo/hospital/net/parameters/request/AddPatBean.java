/*
 * Body for appadddocpatient: patient details kept in private fields with plain getters and
 * setters, from name (yhxm), phone (sjhm) and sex (yhxb) to the address ids and parts, group,
 * remarks and compliance. token and clientStr come from BaseRequest.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加患者
 */
public class AddPatBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Public and also settable, so a caller can send this same body to another service name.
	 */
	public String service = "appadddocpatient";
	private String patId;// 病人id(已有病人时)
	private String yhxm;// 姓名
	private String sjhm;// 手机号
	private String yhxb;// 性别
	private String ageGroup;// 人群类型
	private String cityAreaId;// 区域id
	private String villageId;// 小区id
	private String build;// 楼
	private String unit;// 单元
	private String room;// 房间
	private String groupId;// 分组id
	private String remarks;// 备注
	/**
	 * Unlike the String fields, which start null, this int starts at 0 when never set, so "not
	 * given" and 0 cannot be told apart.
	 */
	private int compliance;// 遵医行为

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getPatId() {
		return patId;
	}

	public void setPatId(String patId) {
		this.patId = patId;
	}

	public String getYhxm() {
		return yhxm;
	}

	public void setYhxm(String yhxm) {
		this.yhxm = yhxm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getYhxb() {
		return yhxb;
	}

	public void setYhxb(String yhxb) {
		this.yhxb = yhxb;
	}

	public String getAgeGroup() {
		return ageGroup;
	}

	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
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

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getCompliance() {
		return compliance;
	}

	public void setCompliance(int compliance) {
		this.compliance = compliance;
	}
}
