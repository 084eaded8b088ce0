/*
 * Holds one patient record of a doctor's patient list, filled from JSON by Jackson, plus display
 * helpers that derive values from the raw fields. Several getters substitute defaults for null or
 * empty values, and some write the default back into the field. The pinyin name and index letter
 * come from the remark name, falling back to hzxm, through PingYinUtil. time caches the formatted
 * registration time, and getRegInfo formats regTime with it. type, count and groupBean are public
 * fields set outside this class; type takes the TYPE_ constants.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.PingYinUtil;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocPatientVo implements Serializable {

    /**
     * Values for the public type field; its default of 0 equals TYPE_PATIENT.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_GROUP_TOP = 2;
    public static final int TYPE_PATIENT = 0;

    private static final long serialVersionUID = 1L;

    private Long did;
    private Integer docId;
    private String hosId;
    private Long patId;
    private String cityAreaId;
    private String cityAreaName;
    private String regClient;
    private Date regTime;
    private String reason;
    private String regInfo;
    private String status;
    private Long patAge;
    private Date lastVisitTime;
    private Long groupId;
    private String groupName;
    private String levelId;
    private String hzxm;
    private String sjhm;
    private String faceUrl;
    private String star;
    private String yhxb;
    private String ageGroup;
    private String dpid;
    private String addnumtime;
    private String order;
    /**
     * Cache for the formatted registration time; an empty value means getTime has not yet
     * formatted one.
     */
    public String time = "";
    public int type = 0;
    public int count = 0;
    public GroupBean groupBean;
    private String villageName;
    private Long villageId;
    private String build;
    private String unit;
    private String room;
    private Date createTime;
    private Date modifyTime;
    private Integer compliance;
    private String remarks;
    private Date dlsj;
    private String remarkName;
    private boolean isSelect;
    private DocSchedule docSchedula;
    /**
     * Index letter derived from the pinyin name; only a single uppercase A to Z is kept, anything
     * else is stored as empty.
     */
    private String letter = "";
    private String pinyinName = "";

    /**
     * Unlike setPinyinName, this also recomputes letter from the first character. "ZHANGSAN" gives
     * "Z", while "zhangsan" or "1ab" gives "". An empty argument leaves the old letter, which is
     * still filtered.
     */
    public void setPinYinName(String pinyinName) {
        this.pinyinName = pinyinName;
        if (!TextUtils.isEmpty(pinyinName))
            letter = "" + pinyinName.charAt(0);
        if (letter.matches("[A-Z]")) {
        } else {
            letter = "";
        }

    }

    /**
     * The letter is recomputed from getPinyinName on each call, so a value passed to setLetter
     * survives only while the pinyin name is empty and the value is an uppercase letter.
     */
    public String getLetter() {
        if (!TextUtils.isEmpty(getPinyinName()))
            letter = "" + getPinyinName().charAt(0);
        if (letter.matches("[A-Z]")) {
        } else {
            letter = "";
        }
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * When no pinyin name is set, it builds one from the remark name on each call without storing
     * it. As a side effect it copies hzxm into remarkName when the remark name is empty.
     */
    public String getPinyinName() {
        if (TextUtils.isEmpty(pinyinName)) {
            if (TextUtils.isEmpty(remarkName))
                remarkName = hzxm;
            return PingYinUtil.getAlpha(PingYinUtil
                    .stringArrayToString(PingYinUtil
                            .getHeadByString(remarkName)));

        }

        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getYhxb() {
        return yhxb;
    }

    public void setYhxb(String yhxb) {
        this.yhxb = yhxb;
    }

    /**
     * A null phone value is replaced by an empty string and stored.
     */
    public String getSjhm() {
        if (sjhm == null)
            sjhm = "";
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Only the exact value "女" selects the woman drawable; any other value, including null, gives
     * the man drawable.
     */
    public int getDefoutHead() {
        int re = R.drawable.default_head_pat_man;
        if ("女".equals(yhxb))
            re = R.drawable.default_head_pat_woman;
        return re;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DocSchedule getDocSchedula() {
        return docSchedula;
    }

    public void setDocSchedula(DocSchedule docSchedula) {
        this.docSchedula = docSchedula;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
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

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    /**
     * A null age is stored as 0, so later reads never return null.
     */
    public Long getPatAge() {
        if (patAge == null)
            patAge = 0l;
        return patAge;
    }

    public void setPatAge(Long patAge) {
        this.patAge = patAge;
    }

    public String getCityAreaId() {
        return cityAreaId;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    /**
     * The stored regInfo field is not used; the text is produced each time from regTime and the
     * time field.
     */
    public String getRegInfo() {
        return DateUtil.getTimeYMD(getRegTime(), time);
    }

    public void setRegInfo(String regInfo) {
        this.regInfo = regInfo;
    }

    public Date getRegTime() {
        return regTime;
    }

    /**
     * A non-empty cached value is returned as it is, so a later setRegTime has no effect until
     * time is cleared with setTime. If regTime is null the cache stays empty and formatting is
     * tried again on the next call.
     */
    public String getTime() {
        if (!TextUtils.isEmpty(time)) {
            return time;
        }

        if (regTime != null)
            time = DateUtil.getTimeYMDHMS(regTime);

        return time;

    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Date getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(Date lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * Only the exact string "1" counts as starred.
     */
    public boolean isStar() {
        return "1".equals(star);
    }

    /**
     * Flips the star flag; any value other than "1", including null, becomes "1".
     */
    public void setChnageStar() {
        if (isStar())
            this.star = "0";
        else
            this.star = "1";
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getAddnumtime() {
        return addnumtime;
    }

    public void setAddnumtime(String addnumtime) {
        this.addnumtime = addnumtime;
    }

    /**
     * An empty area name is shown as the fixed label "地址未知".
     */
    public String getCityAreaName() {
        return TextUtils.isEmpty(cityAreaName) ? "地址未知" : cityAreaName;
    }

    public void setCityAreaName(String cityAreaName) {
        this.cityAreaName = cityAreaName;
    }

    public String getRegClient() {
        return regClient;
    }

    public void setRegClient(String regClient) {
        this.regClient = regClient;
    }

    public String getVillageName() {
        return TextUtils.isEmpty(villageName) ? "" : villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getOrder() {
        return TextUtils.isEmpty(order) ? "" : order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * A null compliance value is stored as 0.
     */
    public Integer getCompliance() {
        if (compliance == null)
            compliance = 0;
        return compliance;
    }

    public void setCompliance(Integer compliance) {
        this.compliance = compliance;
    }

    public Long getVillageId() {
        return villageId;
    }

    public void setVillageId(Long villageId) {
        this.villageId = villageId;
    }

    public String getBuild() {
        return TextUtils.isEmpty(build) ? "" : build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getUnit() {
        return TextUtils.isEmpty(unit) ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return TextUtils.isEmpty(room) ? "" : room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemarks() {
        return TextUtils.isEmpty(remarks) ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Date getDlsj() {
        return dlsj;
    }

    public void setDlsj(Date dlsj) {
        this.dlsj = dlsj;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Falls back to hzxm without storing it; getPinyinName may already have copied hzxm into
     * remarkName.
     */
    public String getRemarkName() {
        return TextUtils.isEmpty(remarkName) ? hzxm : remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

}
