/*
 * Carries one rating of a doctor or hospital visit as a Jackson-mapped, serializable bean. It
 * links the rating to a patient, a registration order, a hospital, a department and a doctor, and
 * holds the scores, free text, times and display names. Unknown incoming JSON properties are
 * dropped, and null properties are left out on output. Four numeric getters replace a null field
 * with zero and store it, so reading them changes the object's state and those properties are
 * written as 0 rather than omitted.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/***对医生和医院的评价***/

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserRateVo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Long rateId;					/**	评论ID**/
	private Long patId;						/**	就诊人ID**/
	private Long orderId;					/**	挂号的订单ID**/
	/**
	 * The hospital id is a String while the department and doctor ids are Long or Integer, so code
	 * converting between these objects must not assume one numeric id type.
	 */
	private String hosId;
	private Long deptId;
	private Long did;
	private Integer docId;
	/**
	 * The manner and effect scores are Float while the cost score is an Integer, so a fractional
	 * cost value cannot be held here.
	 */
	private Float rateManner;
	private Float rateEffect;
	private Integer rateCost;
	private String clinicReason;
	private Date clinicTime;
	private String rateContent;
	private  Date rateTime;
	private String source;
	private String channel;
	private String hzxm;					/**	患者姓名**/
	private String yymc;					/**	医院名称**/
	private String ksmc;					/**	科室名称**/
	private String ysxm;					/**	医生姓名**/
	private Integer rateCount;				/**用户评价总条数**/

	/**	评论ID**/
	public Long getRateId() {
		return rateId;
	}
	public void setRateId(Long rateId) {
		this.rateId = rateId;
	}
	/**	就诊人ID**/
	public Long getPatId() {
		return patId;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
	}
	/**	挂号的订单ID**/
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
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
	/**	未设置时为0**/
	public Float getRateManner() {
		// Writes 0 into the field rather than only returning it, so after the first call the field
		// is no longer null. From then on a caller cannot tell an unrated manner from a score of
		// 0, and serialization emits 0 instead of omitting the property.
		if (rateManner == null) {
			rateManner = 0f;
		}
		return rateManner;
	}
	public void setRateManner(Float rateManner) {
		this.rateManner = rateManner;
	}
	/**	未设置时为0**/
	public Float getRateEffect() {
		if(rateEffect==null){
			rateEffect = 0f;
		}
		return rateEffect;
	}
	public void setRateEffect(Float rateEffect) {
		this.rateEffect = rateEffect;
	}
	/**	未设置时为0**/
	public Integer getRateCost() {
		// Uses the same lazy default as the manner score: an unset cost becomes 0 and stays 0.
		if(rateCost==null){
			rateCost = 0;
		}
		return rateCost;
	}
	public void setRateCost(Integer rateCost) {
		this.rateCost = rateCost;
	}
	public String getClinicReason() {
		
		return clinicReason;
	}
	public void setClinicReason(String clinicReason) {
		this.clinicReason = clinicReason;
	}
	public Date getClinicTime() {
		return clinicTime;
	}
	public void setClinicTime(Date clinicTime) {
		this.clinicTime = clinicTime;
	}
	public String getRateContent() {
		return rateContent;
	}
	public void setRateContent(String rateContent) {
		this.rateContent = rateContent;
	}
	public Date getRateTime() {
		return rateTime;
	}
	public void setRateTime(Date rateTime) {
		this.rateTime = rateTime;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	/**	患者姓名**/
	public String getHzxm() {
		return hzxm;
	}
	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}
	/**	医院名称**/
	public String getYymc() {
		return yymc;
	}
	public void setYymc(String yymc) {
		this.yymc = yymc;
	}
	/**	科室名称**/
	public String getKsmc() {
		return ksmc;
	}
	public void setKsmc(String ksmc) {
		this.ksmc = ksmc;
	}
	/**	医生姓名**/
	public String getYsxm() {
		return ysxm;
	}
	public void setYsxm(String ysxm) {
		this.ysxm = ysxm;
	}
	/**	用户评价总条数，未设置时为0**/
	public Integer getRateCount() {
		// An unset total becomes 0 on first read, so a freshly created object serializes with
		// rateCount 0.
		if(rateCount==null){
			rateCount = 0;
		}
		return rateCount;
	}
	public void setRateCount(Integer rateCount) {
		this.rateCount = rateCount;
	}
	/**
	 * Static, so Jackson does not treat it as a bean property and it never appears in the JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
