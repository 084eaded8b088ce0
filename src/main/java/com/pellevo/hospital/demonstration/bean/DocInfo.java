/*
 * Holds one doctor's account and profile record as a Serializable bean that Jackson maps to and
 * from JSON. Unknown JSON properties are skipped when reading, and null fields are left out when
 * writing, so a partial record loads without errors. Every field is a String or a boxed number and
 * has no default, so any value missing from the JSON stays null. The accessors are plain get and
 * set pairs with no checks.
 */
package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * ignoreUnknown stops deserialization from failing on a JSON key that has no matching property;
 * NON_NULL makes the writer omit every field that is still null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocInfo implements Serializable {

	/**
	 * Java serialization compares this value, so changing it stops instances written under the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/* 主键 */
	private Long did;

	/* 姓名 */
	private String dName;

	/* 登录名 */
	private String dLoginName;

	/* 性别 */
	private String dSex;

	/* 头像地址 */
	private String dFaceUrl;

	/* 二维码 */
	private String dQrcodeUrl;

	/* 证件号码 */
	private String dIdcard;

	/* 证件类型 */
	private String dIdtype;

	/* 患者数 */
	private Integer patientCount;

	/* 手机号码 */
	private String dMobile;

	/* 审核意见 */
	private String dAuth;

	/* 状态 */
	private String dStatus;

	/* 设置密码 */
	private String dPassword;

	/* 负责部门 */
	private String dDept;

	/* 负责医院 */
	private String dHos;

	/* 医生认证执业证 */
	private String dLicenseUrl;

	/* 医生认证工号认证 */
	private String dWorkUrl;

	/* 审核人 */
	private Integer dChkUser;

	/* 审核时间 */
	private String dChkTime;

	/* 创建时间 */
	private String dCreateTime;

	/* 修改时间 */
	private String dUpateTime;

	/* 最后登录时间 */
	private String dLastTime;

	/* IP */
	private String dIp;

	/* 注册渠道 */
	private String dZcqd;

	/* 注册来源 */
	private String dZcly;

	/**
	 * Held as one plain String; nothing here splits or checks it.
	 */
	private String docIds;
	
	/*职称    */
	private String dTitle;

	/**
	 * Mapped like the other fields; Jackson keys them as pushType and pushId.
	 */
	private String	pushType;
	private String	pushId;

	/**
	 * did is a boxed Long, so a record without an id returns null, and unboxing that to long
	 * throws NullPointerException.
	 */
	public Long getDid() {
		return did;
	}

	public void setDid(Long did) {
		this.did = did;
	}

	/**
	 * Jackson builds property names from these accessors; since the letter after "get" is already
	 * lower case, getdName maps to the JSON key dName, matching the field.
	 */
	public String getdName() {
		return dName;
	}

	public void setdName(String dName) {
		this.dName = dName;
	}

	public String getdLoginName() {
		return dLoginName;
	}

	public void setdLoginName(String dLoginName) {
		this.dLoginName = dLoginName;
	}

	public String getdSex() {
		return dSex;
	}

	public void setdSex(String dSex) {
		this.dSex = dSex;
	}

	public String getdFaceUrl() {
		return dFaceUrl;
	}

	public void setdFaceUrl(String dFaceUrl) {
		this.dFaceUrl = dFaceUrl;
	}

	public String getdQrcodeUrl() {
		return dQrcodeUrl;
	}

	public void setdQrcodeUrl(String dQrcodeUrl) {
		this.dQrcodeUrl = dQrcodeUrl;
	}

	public String getdIdcard() {
		return dIdcard;
	}

	public void setdIdcard(String dIdcard) {
		this.dIdcard = dIdcard;
	}

	public String getdIdtype() {
		return dIdtype;
	}

	public void setdIdtype(String dIdtype) {
		this.dIdtype = dIdtype;
	}

	/**
	 * Null when the count is absent, so unbox only after a null check.
	 */
	public Integer getPatientCount() {
		return patientCount;
	}

	public void setPatientCount(Integer patientCount) {
		this.patientCount = patientCount;
	}

	public String getdMobile() {
		return dMobile;
	}

	public void setdMobile(String dMobile) {
		this.dMobile = dMobile;
	}

	public String getdAuth() {
		return dAuth;
	}

	public void setdAuth(String dAuth) {
		this.dAuth = dAuth;
	}

	public String getdStatus() {
		return dStatus;
	}

	public void setdStatus(String dStatus) {
		this.dStatus = dStatus;
	}

	public String getdPassword() {
		return dPassword;
	}

	public void setdPassword(String dPassword) {
		this.dPassword = dPassword;
	}

	public String getdDept() {
		return dDept;
	}

	public void setdDept(String dDept) {
		this.dDept = dDept;
	}

	public String getdHos() {
		return dHos;
	}

	public void setdHos(String dHos) {
		this.dHos = dHos;
	}

	public String getdLicenseUrl() {
		return dLicenseUrl;
	}

	public void setdLicenseUrl(String dLicenseUrl) {
		this.dLicenseUrl = dLicenseUrl;
	}

	public String getdWorkUrl() {
		return dWorkUrl;
	}

	public void setdWorkUrl(String dWorkUrl) {
		this.dWorkUrl = dWorkUrl;
	}

	/**
	 * A boxed Integer, so it is null when unset; it is not the same type as the Long used for did.
	 */
	public Integer getdChkUser() {
		return dChkUser;
	}

	public void setdChkUser(Integer dChkUser) {
		this.dChkUser = dChkUser;
	}

	/**
	 * The time fields are plain Strings; no date parsing or formatting happens here, so they keep
	 * whatever text the JSON carried.
	 */
	public String getdChkTime() {
		return dChkTime;
	}

	public void setdChkTime(String dChkTime) {
		this.dChkTime = dChkTime;
	}

	/**
	 * A static method, which Jackson does not treat as a bean property, so no serialVersionUID key
	 * is written to JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getdCreateTime() {
		return dCreateTime;
	}

	public void setdCreateTime(String dCreateTime) {
		this.dCreateTime = dCreateTime;
	}

	public String getdUpateTime() {
		return dUpateTime;
	}

	public void setdUpateTime(String dUpateTime) {
		this.dUpateTime = dUpateTime;
	}

	public String getdLastTime() {
		return dLastTime;
	}

	public void setdLastTime(String dLastTime) {
		this.dLastTime = dLastTime;
	}

	public String getdIp() {
		return dIp;
	}

	public void setdIp(String dIp) {
		this.dIp = dIp;
	}

	public String getdZcqd() {
		return dZcqd;
	}

	public void setdZcqd(String dZcqd) {
		this.dZcqd = dZcqd;
	}

	public String getdZcly() {
		return dZcly;
	}

	public void setdZcly(String dZcly) {
		this.dZcly = dZcly;
	}

	public String getDocIds() {
		return docIds;
	}

	public void setDocIds(String docIds) {
		this.docIds = docIds;
	}

	public String getdTitle() {
		return dTitle;
	}

	public void setdTitle(String dTitle) {
		this.dTitle = dTitle;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
}
