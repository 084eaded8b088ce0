/*
 * Carries one appointment record: patient identity, age and sex, the time and half-day fields,
 * status fields, hospital and department names, and an optional special-clinic type and price. It
 * is bound from JSON with unknown keys ignored, and nulls are dropped when written. Most members
 * are plain accessors. Two derive display values: getDefoutHead picks a drawable resource id from
 * patSex, and getParticularly builds a label from plusType and plusPrice. Many fields are declared
 * after the accessors that use them, which Java allows.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医院地址（预约患者）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HosAddres implements Serializable {
    private static final long serialVersionUID = 1L;

    public String getPlusId() {
        return plusId;
    }

    public void setPlusId(String plusId) {
        this.plusId = plusId;
    }

    private String plusId;//  预约附加的id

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
     * Jackson derives property names from these accessors, so getpStatus and setpStatus bind the
     * key "pStatus". Renaming them changes which JSON key fills the field.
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

    /**
     * Returns the woman drawable only when patSex is exactly "女". Null, empty or any other value
     * gets the man drawable. Because this is a public getter, Jackson also writes the int as a
     * "defoutHead" property, and ignoreUnknown lets that key be read back without a setter.
     */
    public int getDefoutHead() {
        int patHead = R.drawable.default_head_pat_man;
        if ("女".equals(patSex)) {
            patHead = R.drawable.default_head_pat_woman;
        }
        return patHead;
    }

    public void setPatFaceUrl(String patFaceUrl) {
        this.patFaceUrl = patFaceUrl;
    }

    private String patFaceUrl;
    private String patSex;

    public String getPatSex() {
        return patSex;
    }

    public void setPatSex(String patSex) {
        this.patSex = patSex;
    }

    private Long did;
    private Integer docId;
    private String hosId;
    private Integer deptId;
    private Long patId;
    private String patName;
    private Short patAge;
    private String plusTime;
    private String regReason;
    private String hisSchemeId;
    private String reason;
    private String ampm;
    private String pStatus;
    private String delStatus;
    private String yymc;
    private String ksmc;
    private String dName;

    // 特需门诊价格
    private String plusPrice;
    // 特需门诊名称
    private String plusType;

    public String getPlusPrice() {
        return plusPrice;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public String getPlusType() {
        return plusType;
    }

    public void setPlusType(String plusType) {
        this.plusType = plusType;
    }

    /**
     * Builds a label only when plusType is exactly "特需". For example, plusPrice "50" gives "特需门诊
     * 50元". Any other type, including null, returns an empty string and leaves plusPrice
     * untouched. Jackson also writes the result out as a "particularly" property.
     */
    public String getParticularly() {
        String s = "";
        if ("特需".equals(plusType)) {
            s = "特需门诊";
        }
        // s is non-empty only on the special-clinic branch, so this check repeats the type test
        // above.
        if (!TextUtils.isEmpty(s)) {
            if (TextUtils.isEmpty(plusPrice)) {
                // A missing price is stored back as "0". The label then reads "特需门诊 0元", and the
                // bean serializes "0" afterwards.
                plusPrice = "0";
            }
            s = s + " " + plusPrice + "元" ;
        }
        return s;
    }
}
