/*
 * Holds one add-number appointment record: doctor, hospital and department ids, patient details,
 * the appointment time and reason, status flags and display names. Each value is a plain field
 * with a getter and setter. Jackson maps it to and from JSON, skipping unknown keys on read and
 * nulls on write.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HosAddres implements Serializable{
	private static final long serialVersionUID = 1L;
    private Long did;
    private Integer docId; // ID`
    private String hosId; // 医院ID`
    private Integer deptId; // 科室ID`
    private Long patId; // 患者ID`
    private String patName; // 患者姓名`
    /**
     * A boxed Short, so ages are limited to the short range and stay null when absent.
     */
    private Short patAge; // 年龄`
    private String patSex; // 性别 0：女 1：男`
    /**
     * The appointment time is a string, not a Date, so its format is whatever the source sends. No
     * parsing or validation happens here.
     */
    private String plusTime; // 加号时间`
    private String regReason; // 挂号原因`
    private String hisSchemeId; // HIS加号序号`
    private String reason; // 预约拒绝原因`
    private String ampm;
    /**
     * pStatus and delStatus are plain strings, not enums, so values outside the listed codes are
     * stored without complaint.
     */
    private String pStatus;//预约状态（1：预约2：取消）
    private String delStatus;//删除状态（0：正常1：删除）
    private String yymc;//医院名称
    private String ksmc;//科室名称
    private String dName;//医生名称
    private String patFaceUrl;
    /**
     * plusId is a string while the other ids here are numeric boxes, so it is carried as is.
     */
    private String plusId;
    public String getPlusId() {
		return plusId;
	}
	public void setPlusId(String plusId) {
		this.plusId = plusId;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
	public Integer getDocId() {
		return docId;
	}
	public void setDocId(Integer docId) {
		this.docId = docId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public Integer getDeptId() {
		return deptId;
	}
	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	public String getPatName() {
		return patName;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public Short getPatAge() {
		return patAge;
	}
	public void setPatAge(Short patAge) {
		this.patAge = patAge;
	}
	public String getPlusTime() {
		return plusTime;
	}
	public void setPlusTime(String plusTime) {
		this.plusTime = plusTime;
	}
	public String getRegReason() {
		return regReason;
	}
	public void setRegReason(String regReason) {
		this.regReason = regReason;
	}
	public String getHisSchemeId() {
		return hisSchemeId;
	}
	public void setHisSchemeId(String hisSchemeId) {
		this.hisSchemeId = hisSchemeId;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getAmpm() {
		return ampm;
	}
	public void setAmpm(String ampm) {
		this.ampm = ampm;
	}
	/**
	 * Accessor names keep the lowercase letter after get and set (getpStatus, getdName) to mirror
	 * the field names pStatus and dName.
	 */
	public String getpStatus() {
		return pStatus;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
	public String getDelStatus() {
		return delStatus;
	}
	public void setDelStatus(String delStatus) {
		this.delStatus = delStatus;
	}
	public String getYymc() {
		return yymc;
	}
	public void setYymc(String yymc) {
		this.yymc = yymc;
	}
	public String getKsmc() {
		return ksmc;
	}
	public void setKsmc(String ksmc) {
		this.ksmc = ksmc;
	}
	public String getdName() {
		return dName;
	}
	public void setdName(String dName) {
		this.dName = dName;
	}
	public String getPatFaceUrl() {
		return patFaceUrl;
	}
	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}
	public String getPatSex() {
		return patSex;
	}
	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}
}
