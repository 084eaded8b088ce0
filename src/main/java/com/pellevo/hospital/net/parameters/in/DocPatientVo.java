/*
 * Models one doctor–patient follow relationship as a JSON bean, with patient contact fields, group
 * membership and an attached DocSchedule. The star string drives the boolean view isStar() and is
 * flipped in place by setChnageStar(). isSelect is a plain flag that only its own setter changes.
 * Unknown incoming properties are ignored and nulls are left out on output.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 患者信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocPatientVo implements Serializable{

	private static final long serialVersionUID = 1L;
    private String dpid;//医生患者关注主键Id
    private Long did;
    private Integer docId; // 此关系所属医生ID`
    private String hosId; // 医院ID`
    private Long patId; // 会员ID`
    /**
     * Age is a boxed Long, so it stays null when absent rather than defaulting to 0.
     */
    private Long patAge;
    private String cityAreaId;//居住地`
    private String regInfo; // 确认信息`
    private Date regTime; // 确认时间`
    private String status; // 1-关注中;2-关注结束;3-关注等待中`
	private String reason; // 关注结束原因`
	private String levelId;
	private Long groupId;// 分组Id`
	private Date lastVisitTime; // 最新关注时间`
	private String hzxm; //病患姓名`
	private String sjhm; //业务用户电话号码`
	private String faceUrl; //业务用户头像`
	private String yhxb; //用户性别`
	public String getYhxb() {
		return yhxb;
	}

	public void setYhxb(String yhxb) {
		this.yhxb = yhxb;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	private String star; // 1-关注的患者 0-非关注的患者`
	private String groupName; 
	/**
	 * A nested DocSchedule. The getter and setter spell it docSchedula, so that is the name
	 * matched against JSON keys.
	 */
	private DocSchedule docSchedula;
	/**
	 * addnumtime is kept as an unparsed string, unlike the Date fields regTime and lastVisitTime.
	 */
	private String addnumtime;
	/**
	 * Starts false, and no other method in this class changes it; only setSelect does.
	 */
	private boolean isSelect;
	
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

	public Long getPatAge() {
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

	public String getRegInfo() {
		return regInfo;
	}

	public void setRegInfo(String regInfo) {
		this.regInfo = regInfo;
	}

	public Date getRegTime() {
		return regTime;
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
	 * True only for the exact string "1"; null, "0" or any other value gives false. The comparison
	 * is called on the literal, so a null star cannot throw.
	 */
	public boolean isStar() {
		return "1".equals(star);
	}
	
	/**
	 * Toggles star: "1" becomes "0", and every other value, including null or "2", becomes "1".
	 * Two calls starting from null therefore end at "0", not back at null.
	 */
	public void setChnageStar(){
		if(isStar()){
			star = "0";
		}else{
			star = "1";
		}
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

}
