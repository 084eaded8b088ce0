package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserConsultForm implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The ids are boxed, so a missing key leaves null. Unbox them only after a check.
	 */
	private Long consultId;

	// 病人id
	private Long patId;

	public String getPatSex() {
		return patSex;
	}

	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}

	/**
	 * patFaceUrl:病人的头像
	 */
	private String patFaceUrl;


	public String getPatFaceUrl() {
		return patFaceUrl;
	}

	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}

	// 医生id
	private Long did;
	// 用户id
	private Integer docId;
	// 咨询内容
	private String consultContent;
	// 咨询时间
	private Date consultTime;
	// 回复时间
	private Date replyTime;
	// 回复数
	private Integer replyCount;
	// 咨询状态
	private String mStatus;
	// 医生回复状态
	private String cStatus;

	// 咨询类型
	private String consultType;

	// 咨询科室
	private String deptCode;
	// 咨询科室
	private Integer deptId;

	/**
	 * deptCode and deptId both describe the consult department but come from separate keys.
	 * Nothing here keeps the two in agreement.
	 */
	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	/**
	 * did and docId below are likewise separate keys of different types, Long and Integer. Setting
	 * one does not fill the other.
	 */
	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	// 咨询医院
	private String hosId;

	private String channel;

	private String replyStatus;

	private String consultImg;

	private String patName;

	public String getPatName() {
		return patName;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	private String patSex;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getConsultImg() {
		return consultImg;
	}

	public void setConsultImg(String consultImg) {
		this.consultImg = consultImg;
	}
	/**
	 * @return the consultId
	 */
	public Long getConsultId() {
		return consultId;
	}

	/**
	 * @param consultId
	 *            the consultId to set
	 */
	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	/**
	 * @return the patId
	 */
	public Long getPatId() {
		return patId;
	}

	/**
	 * @param patId
	 *            the patId to set
	 */
	public void setPatId(Long patId) {
		this.patId = patId;
	}

	/**
	 * @return the did
	 */
	public Long getDid() {
		return did;
	}

	/**
	 * @param did
	 *            the did to set
	 */
	public void setDid(Long did) {
		this.did = did;
	}

	/**
	 * @return the docId
	 */
	public Integer getDocId() {
		return docId;
	}

	/**
	 * @param docId
	 *            the docId to set
	 */
	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * @return the consultContent
	 */
	public String getConsultContent() {
		return consultContent;
	}

	/**
	 * @param consultContent
	 *            the consultContent to set
	 */
	public void setConsultContent(String consultContent) {
		this.consultContent = consultContent;
	}

	/**
	 * @return the consultTime
	 */
	public Date getConsultTime() {
		// By default Jackson writes a Date as epoch milliseconds. On read it accepts a number or
		// the standard date formats it knows, and any other date text fails binding.
		return consultTime;
	}

	/**
	 * @param consultTime
	 *            the consultTime to set
	 */
	public void setConsultTime(Date consultTime) {
		this.consultTime = consultTime;
	}

	/**
	 * @return the replyTime
	 */
	public Date getReplyTime() {
		return replyTime;
	}

	/**
	 * @param replyTime
	 *            the replyTime to set
	 */
	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * @return the replyCount
	 */
	public Integer getReplyCount() {
		return replyCount;
	}

	/**
	 * @param replyCount
	 *            the replyCount to set
	 */
	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * @return the mStatus
	 */
	public String getmStatus() {
		// This must stay spelled getmStatus. Jackson 1.x lowercases leading capitals, so
		// getMStatus would become the key "mstatus" and stop matching "mStatus".
		return mStatus;
	}

	/**
	 * @param mStatus
	 *            the mStatus to set
	 */
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * @return the cStatus
	 */
	public String getcStatus() {
		// The same naming rule as getmStatus applies here, and the key is "cStatus".
		return cStatus;
	}

	/**
	 * @param cStatus
	 *            the cStatus to set
	 */
	public void setcStatus(String cStatus) {
		this.cStatus = cStatus;
	}

	/**
	 * @return the consultType
	 */
	public String getConsultType() {
		return consultType;
	}

	/**
	 * @param consultType
	 *            the consultType to set
	 */
	public void setConsultType(String consultType) {
		this.consultType = consultType;
	}

}
