/*
 * A medical record as read from server JSON. The add-record request sends mDate as yyyy-MM-dd
 * text, but this class holds mDate and regTime as Date values that Jackson converts.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 病历
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserMedicalInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mInfoId;// 病历id
	private String mType;// 病历类型
	private Date mDate;// 病历日期
	private String mInfo;// 病历描述
	private String mImg;// 病历图片
	private String docName;// 创建医生, 空时为病人自建
	private String patName;// 病人姓名
	private Date regTime;// 创建时间

	/**
	 * The getters keep a lower-case m after get, as in getmInfoId. Jackson derives the property
	 * names mInfoId, mType and so on from that spelling.
	 */
	public String getmInfoId() {
		return mInfoId;
	}

	public void setmInfoId(String mInfoId) {
		this.mInfoId = mInfoId;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public Date getmDate() {
		return mDate;
	}

	public void setmDate(Date mDate) {
		this.mDate = mDate;
	}

	public String getmInfo() {
		return mInfo;
	}

	public void setmInfo(String mInfo) {
		this.mInfo = mInfo;
	}

	public String getmImg() {
		return mImg;
	}

	public void setmImg(String mImg) {
		this.mImg = mImg;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getPatName() {
		return patName;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public Date getRegTime() {
		return regTime;
	}

	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}
}
