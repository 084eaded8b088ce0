/*
 * Holds the logged-in user returned by login. Public account fields prefixed with d come first,
 * then private fields with accessors covering hospital, department, per-category counts, request
 * type and token. Jackson binds both the public fields and the setter-backed private ones, skips
 * unknown keys, and omits nulls when writing. getLongDocId and getdAuth store their fallback back
 * into the field, while getZzsj substitutes a default without storing it. typeIsDoctor reads type
 * to tell the "1" case from the others.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 登录用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LoingUserBean implements Serializable {

    private static final long serialVersionUID = 1L;
    //用户信息
    public Long did;
    public String dName;
    public String dMobile;
    public String dPassword;
    public String dSex;
    public String dIdcard;
    public String dIdtype;
    public String dLastTime;
    public String dIp;
    public String dHos;
    public String dDept;
    /**
     * dAuth is public, so a direct read of the field can see null while getdAuth reports "0" for
     * the same state.
     */
    public String dAuth;
    public String dFaceUrl;
    public String dStatus;
    public String dUpateTime;

    public String dZcqd;
    public String dZcly;

    private String dQrcodeUrl;

    //挂号医生信息
    private Integer docId;
    private String hosId;          //医院ID
    private String hosName;        //医院名称
    private String deptId;         //科室ID
    private String deptCode;       //科室Code
    private String yszc;           //医生职称
    private String ysxl;           //医生简介
    /**
     * These counts are boxed Integers with no default. Unboxing a missing one, as in int n =
     * getPatientCount(), throws NullPointerException.
     */
    private Integer patientCount;   //病患数量
    private Integer applyCount;     //预约数量
    private Integer articleCount;   //文章数量
    private Integer messageCount;   //消息数量
    private Integer consultCount;   //问诊数量
    private Integer orderCount;     //处方订单数量
    private String type;            //请求类型(1-医生  2-基层)
    private String token;           //医生用户Token

    //专长
    private String zzsj;
    //自主专长描述
    private String zzsjms;


    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Integer getDocId() {
        return docId;
    }


    /**
     * Widens docId to long, first storing 0 into docId when it is null. Afterwards getDocId
     * returns 0 instead of null, and serialization includes docId 0. Because this is a public
     * getter, Jackson also writes a "longDocId" property.
     */
    public long getLongDocId() {
        if (docId == null) {
            docId = 0;
        }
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

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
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

    public Integer getPatientCount() {
        return patientCount;
    }

    public void setPatientCount(Integer patientCount) {
        this.patientCount = patientCount;
    }

    public Integer getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(Integer applyCount) {
        this.applyCount = applyCount;
    }

    public Integer getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(Integer articleCount) {
        this.articleCount = articleCount;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public Integer getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(Integer consultCount) {
        this.consultCount = consultCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * True only for the exact string "1". Null, "2" or a padded value such as " 1" give false. The
     * name has no get or is prefix, so Jackson does not serialize it as a property.
     */
    public boolean typeIsDoctor() {
        return "1".equals(type);
    }

    public String getdZcqd() {
        return dZcqd;
    }

    public void setdZcqd(String dZcqd) {
        this.dZcqd = dZcqd;
    }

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
     * A null dAuth becomes "0" and is stored back. An empty string is kept as is, unlike getZzsj,
     * which also treats empty as missing.
     */
    public String getdAuth() {
        if (dAuth == null) {
            dAuth = "0";
        }
        return dAuth;
    }

    public void setdAuth(String dAuth) {
        this.dAuth = dAuth;
    }

    public String getdDept() {
        return dDept;
    }

    public void setdDept(String dDept) {
        this.dDept = dDept;
    }

    public String getdFaceUrl() {
        return dFaceUrl;
    }

    public void setdFaceUrl(String dFaceUrl) {
        this.dFaceUrl = dFaceUrl;
    }

    public String getdHos() {
        return dHos;
    }

    public void setdHos(String dHos) {
        this.dHos = dHos;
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

    public String getdIp() {
        return dIp;
    }

    public void setdIp(String dIp) {
        this.dIp = dIp;
    }

    public String getdLastTime() {
        return dLastTime;
    }

    public void setdLastTime(String dLastTime) {
        this.dLastTime = dLastTime;
    }

    public String getdMobile() {
        return dMobile;
    }

    public void setdMobile(String dMobile) {
        this.dMobile = dMobile;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getdPassword() {
        return dPassword;
    }

    public void setdPassword(String dPassword) {
        this.dPassword = dPassword;
    }

    public String getdSex() {
        return dSex;
    }

    public void setdSex(String dSex) {
        this.dSex = dSex;
    }

    public String getdStatus() {
        return dStatus;
    }

    public void setdStatus(String dStatus) {
        this.dStatus = dStatus;
    }

    public String getdUpateTime() {
        return dUpateTime;
    }

    public void setdUpateTime(String dUpateTime) {
        this.dUpateTime = dUpateTime;
    }

    public String getdZcly() {
        return dZcly;
    }

    public void setdZcly(String dZcly) {
        this.dZcly = dZcly;
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getdQrcodeUrl() {
        return dQrcodeUrl;
    }

    public void setdQrcodeUrl(String dQrcodeUrl) {
        this.dQrcodeUrl = dQrcodeUrl;
    }

    /**
     * A null or empty zzsj reads as "0000000" without changing the field, so serialization still
     * omits a null zzsj.
     */
    public String getZzsj() {
        return TextUtils.isEmpty(zzsj) ? "0000000" : zzsj;
    }

    public void setZzsj(String zzsj) {
        this.zzsj = zzsj;
    }

    public String getZzsjms() {
        return zzsjms;
    }

    public void setZzsjms(String zzsjms) {
        this.zzsjms = zzsjms;
    }
}
