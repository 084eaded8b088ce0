/*
 * Carries one doctor record, with hospital and department names, counters and ratings, for JSON
 * binding with Jackson 1.x and for Java serialization. Every field is private and reached only
 * through its getter and setter, which Jackson uses to name the JSON property, so renaming an
 * accessor renames the key. Apart from did, every instance field is an object type that stays null
 * until set, and such null fields are dropped from JSON output.
 */
package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown keys in an incoming record are skipped instead of failing the parse. On output, NON_NULL
 * omits null properties: a record with only ysxm set serializes to that key plus did.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class YyghYyysVoV2 implements Serializable {
    /**
     * Fixed at 1; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it defaults to 0, is written even when never set, and cannot be told apart
     * from an explicit 0.
     */
    private long did;
    private String docPatStatus; // 医生认证状态
    /**
     * Integer here, while hisysid below is a String, so the two identifiers are not
     * interchangeable without conversion.
     */
    private Integer ysid;
    private String yyid; // 医院id
    private String hisysid; // hisysid-his医生id
    private String ysxm; // 医生姓名
    private String ysxb; // 医生性别
    private String ysjs; // 医生介绍
    private String yszc; // 医生职称
    private String ysxl; // 医生学历
    private String ysjl; // 医生简历
    /**
     * A Short holds only -32768 to 32767, and getYszt may return null, so unboxing it to short
     * without a check throws NullPointerException.
     */
    private Short yszt; // 医生状态
    /**
     * setGxsj and getGxsj keep and hand out the same Date object, so a caller that later mutates
     * it changes this record's value too.
     */
    private Date gxsj; // 更新时间
    private Integer xsxh; // 显示序号
    private String srm; // 搜索码
    private String goodat; // 擅长
    /**
     * Kept as text, so any arithmetic on it needs parsing first.
     */
    private String bookCount; // 号源数量
    private String idCardType; // 证件类型
    private String idCard; // 身份证
    private String isRecommend; // 推荐
    private String yszpwjm; // 医生照片文件名
    private String ystp; // 医生图片
    private String qrcodeUrl; // 二维码地址
    private String yymc; // 医院名称
    private String ksid; // 科室id
    private String ksmc; // 科室名称
    /**
     * A Long wrapper, so it can stay null and then produces no key in output.
     */
    private Long docFavId;// associated favorite of patient user
    /**
     * The counters and the rate fields below are Integer wrappers. Null means no value was set,
     * which differs from 0, and unboxing a null one, as in int n = getOrderCount(), throws
     * NullPointerException.
     */
    private Integer patientCount;
    private Integer applyCount;
    private Integer articleCount;
    private Integer messageCount;
    private Integer consultCount;
    private Integer orderCount;
    private Integer rateManner;
    private Integer rateEffect;
    private Integer rateCost;
    private Integer rateCount;
    private String yyjc;

    public String getDocPatStatus() {
        return docPatStatus;
    }

    public void setDocPatStatus(String docPatStatus) {
        this.docPatStatus = docPatStatus;
    }

    public Integer getYsid() {
        return ysid;
    }

    public void setYsid(Integer ysid) {
        this.ysid = ysid;
    }

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    public String getHisysid() {
        return hisysid;
    }

    public void setHisysid(String hisysid) {
        this.hisysid = hisysid;
    }

    public String getYsxm() {
        return ysxm;
    }

    public void setYsxm(String ysxm) {
        this.ysxm = ysxm;
    }

    public String getYsxb() {
        return ysxb;
    }

    public void setYsxb(String ysxb) {
        this.ysxb = ysxb;
    }

    public String getYsjs() {
        return ysjs;
    }

    public void setYsjs(String ysjs) {
        this.ysjs = ysjs;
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

    public String getYsjl() {
        return ysjl;
    }

    public void setYsjl(String ysjl) {
        this.ysjl = ysjl;
    }

    /**
     * Can return null; see the range and unboxing note on yszt.
     */
    public Short getYszt() {
        return yszt;
    }

    public void setYszt(Short yszt) {
        this.yszt = yszt;
    }

    public Date getGxsj() {
        return gxsj;
    }

    public void setGxsj(Date gxsj) {
        this.gxsj = gxsj;
    }

    public Integer getXsxh() {
        return xsxh;
    }

    public void setXsxh(Integer xsxh) {
        this.xsxh = xsxh;
    }

    public String getSrm() {
        return srm;
    }

    public void setSrm(String srm) {
        this.srm = srm;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getBookCount() {
        return bookCount;
    }

    public void setBookCount(String bookCount) {
        this.bookCount = bookCount;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getYszpwjm() {
        return yszpwjm;
    }

    public void setYszpwjm(String yszpwjm) {
        this.yszpwjm = yszpwjm;
    }

    public String getYstp() {
        return ystp;
    }

    public void setYstp(String ystp) {
        this.ystp = ystp;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getYymc() {
        return yymc;
    }

    public void setYymc(String yymc) {
        this.yymc = yymc;
    }

    public String getKsid() {
        return ksid;
    }

    public void setKsid(String ksid) {
        this.ksid = ksid;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public Long getDocFavId() {
        return docFavId;
    }

    public void setDocFavId(Long docFavId) {
        this.docFavId = docFavId;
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
     * Returns 0 for a record where did was never set or was absent from the JSON.
     */
    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public Integer getRateManner() {
        return rateManner;
    }

    public void setRateManner(Integer rateManner) {
        this.rateManner = rateManner;
    }

    public Integer getRateEffect() {
        return rateEffect;
    }

    public void setRateEffect(Integer rateEffect) {
        this.rateEffect = rateEffect;
    }

    public Integer getRateCost() {
        return rateCost;
    }

    public void setRateCost(Integer rateCost) {
        this.rateCost = rateCost;
    }

    public Integer getRateCount() {
        return rateCount;
    }

    public void setRateCount(Integer rateCount) {
        this.rateCount = rateCount;
    }

    /**
     * Static, so Jackson skips it and it adds no JSON property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getYyjc() {
        return yyjc;
    }

    public void setYyjc(String yyjc) {
        this.yyjc = yyjc;
    }
}
