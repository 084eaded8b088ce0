/*
 * Account and profile record exchanged as JSON, used as the docInfo member of LoginResult. Values
 * are Strings or boxed numbers with plain get/set pairs. Most d-prefixed values are also public
 * fields, so they can be written directly or through their setters, and both paths reach the same
 * storage. Unknown JSON keys are ignored on read and null values are omitted on write. The one
 * derived value is typeIsDoctor, computed from type.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * yygh_doc 医生对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LoingUserBean implements Serializable {
	// 科室
	private String deptId;
	// 医院
	private String hosId;

	/**
	 * docId is an Integer while did further down is a Long; they are separate properties and
	 * nothing here keeps them in step.
	 */
	private Integer docId;

	private String hosName;

	/**
	 * 职称
	 */
	private String yszc;

	/**
	 * 专业
	 */
	private String ysxl;

	/**
	 * Read by typeIsDoctor; only the value "1" makes that method return true.
	 */
	private String type;

	public String getDeptId() {
		return this.deptId;
	}

	public void setDeptId(String value) {
		this.deptId = value;
	}

	/**
	 * 医生编码
	 * 
	 */
	public Integer getDocId() {
		return this.docId;
	}

	public void setDocId(Integer value) {
		this.docId = value;
	}

	/**
	 * 医院编码
	 * 
	 */
	public String getHosId() {
		return this.hosId;
	}

	public void setHosId(String value) {
		this.hosId = value;
	}

	/**
	 * 医院名称
	 * 
	 */
	public String getHosName() {
		return this.hosName;
	}

	public void setHosName(String value) {
		this.hosName = value;
	}

	public String getYszc() {
		return yszc;
	}

	public void setYszc(String yszc) {
		this.yszc = yszc;
	}

	public String getYsxl() {
		return ysxl;
	}

	public void setYsxl(String ysxl) {
		this.ysxl = ysxl;
	}

	/**
	 * Each count below is a boxed Integer, so it stays null until set and is then omitted from the
	 * JSON instead of being sent as 0. Unboxing a null count into an int throws
	 * NullPointerException.
	 */
	private Integer patientCount;

	public Integer getPatientCount() {
		return patientCount;
	}

	public void setPatientCount(Integer patientCount) {
		this.patientCount = patientCount;
	}

	private Integer applyCount;

	public Integer getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(Integer applyCount) {
		this.applyCount = applyCount;
	}

	private Integer articleCount;

	public Integer getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(Integer articleCount) {
		this.articleCount = articleCount;
	}

	private Integer messageCount;

	public Integer getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(Integer messageCount) {
		this.messageCount = messageCount;
	}

	private Integer consultCount;

	public Integer getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(Integer consultCount) {
		this.consultCount = consultCount;
	}

	private Integer orderCount;

	public Integer getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(Integer orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * Compares the literal "1" against type, so a null type gives false instead of throwing; type
	 * "1" returns true, while "01" or " 1" return false. The name has no get or is prefix, so
	 * Jackson does not write it as a property.
	 */
	public boolean typeIsDoctor() {
		return "1".equals(type);
	}

	private static final long serialVersionUID = 1L;
	/**
	 * The setters for these public fields only assign, so setting a field directly gives the same
	 * result as calling its setter.
	 */
	public Long did;
	// 医生帐号
	public String dName;
	// 验证方式
	public String dAuth;
	// 科室
	public String dDept;
	// 证件头像
	public String dFaceUrl;
	// 二维码地址
	private String dQrcodeUrl;

	/**
	 * The lower-case d after get yields the JSON property name dQrcodeUrl, matching the private
	 * field; renaming the accessor renames the property.
	 */
	public String getdQrcodeUrl() {
		return dQrcodeUrl;
	}

	public void setdQrcodeUrl(String dQrcodeUrl) {
		this.dQrcodeUrl = dQrcodeUrl;
	}

	// 医院
	public String dHos;
	// 身份证号
	public String dIdcard;
	// 证件类别
	public String dIdtype;
	// 登陆地址
	public String dIp;
	// 最后登陆时间
	public String dLastTime;
	// 手机号
	public String dMobile;
	// 密码

	public String dPassword;
	// 性别
	public String dSex;
	// 状态
	public String dStatus;
	// 最后更新时间
	public String dUpateTime;
	// 注册来源
	public String dZcly;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Private, so Jackson reaches it only through getToken and setToken.
	 */
	private String token;
	// 注册渠道
	public String dZcqd;

	public String getdZcqd() {
		return dZcqd;
	}

	public void setdZcqd(String dZcqd) {
		this.dZcqd = dZcqd;
	}

	public String getdAuth() {
		return this.dAuth;
	}

	public void setdAuth(String value) {
		this.dAuth = value;
	}

	public String getdDept() {
		return this.dDept;
	}

	public void setdDept(String value) {
		this.dDept = value;
	}

	public String getdFaceUrl() {
		return this.dFaceUrl;
	}

	public void setdFaceUrl(String value) {
		this.dFaceUrl = value;
	}

	public String getdHos() {
		return this.dHos;
	}

	public void setdHos(String value) {
		this.dHos = value;
	}

	public String getdIdcard() {
		return this.dIdcard;
	}

	public void setdIdcard(String value) {
		this.dIdcard = value;
	}

	public String getdIdtype() {
		return this.dIdtype;
	}

	public void setdIdtype(String value) {
		this.dIdtype = value;
	}

	public String getdIp() {
		return this.dIp;
	}

	public void setdIp(String value) {
		this.dIp = value;
	}

	public String getdLastTime() {
		return this.dLastTime;
	}

	public void setdLastTime(String value) {
		this.dLastTime = value;
	}

	public String getdMobile() {
		return this.dMobile;
	}

	public void setdMobile(String value) {
		this.dMobile = value;
	}

	public String getdName() {
		return this.dName;
	}

	public void setdName(String value) {
		this.dName = value;
	}

	public String getdPassword() {
		return this.dPassword;
	}

	public void setdPassword(String value) {
		this.dPassword = value;
	}

	public String getdSex() {
		return this.dSex;
	}

	public void setdSex(String value) {
		this.dSex = value;
	}

	public String getdStatus() {
		return this.dStatus;
	}

	public void setdStatus(String value) {
		this.dStatus = value;
	}

	public String getdUpateTime() {
		return this.dUpateTime;
	}

	public void setdUpateTime(String value) {
		this.dUpateTime = value;
	}

	public String getdZcly() {
		return this.dZcly;
	}

	public void setdZcly(String value) {
		this.dZcly = value;
	}

	public Long getDid() {
		return this.did;
	}

	public void setDid(Long value) {
		this.did = value;
	}

	/**
	 * Static, so Jackson does not treat it as a bean property and it never appears in the JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
