/*
 * Holds one point-to-point chat message with its sender, receiver, patient details and timing,
 * read and written with Jackson, which skips unknown properties and omits nulls. msgSource "D"
 * marks a doctor message; isDoc reports it, and getDefoutHead uses it to choose the avatar.
 * Several getters turn a missing msgLength, mStatus or patAge into a default and store it. The
 * public fields at the end hold send state such as a local file path and an upload error flag.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** 用户-点对点聊天-消息表
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserMessageVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long msgId;
	private String msgSource;
	private Long sourceUserId;  //源用户对象ID，患者/代理人/经纪人
	private Long targetUserId;  //目标用户对象ID，患者/医生/经纪人
	private String sjhm;        //手机号码
	private String hosId;
	private Long did;
	private Integer docId;
	private String msgType;
	private String msgContent;
	private Date sentTime;
	private Date recTime;
	private String mStatus;
	private Long patId;
	private String patName;
	private String patSex;
	private Integer patAge;
	private String patFaceUrl;
	/**
	 * Starts at 0, and within this class only its setter changes it.
	 */
	private int unreadCount=0; // 未读信息数量，会话列表显示

	private Integer msgLength;
	private String cityAreaId;  //市外键
	
	/**
	 * Exact, case-sensitive match on msgSource, so null gives false.
	 */
	public boolean isDoc(){
		return "D".equals(msgSource);
	}
	


	public String getSjhm() {
		return sjhm;
	}



	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}



	public Integer getMsgLength() {
		// A null length is stored as 0, so the boxed result can be unboxed without a check.
		if (msgLength == null) {
			msgLength = 0;
		}
		return msgLength;
	}

	public void setMsgLength(Integer msgLength) {
		this.msgLength = msgLength;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public String getPatFaceUrl() {
		return patFaceUrl;
	}

	/**
	 * Uses the same test as isDoc for doctors. Other sources pick by patSex: "女" gives the woman
	 * image, and any other value, null included, gives the man image.
	 */
	public int getDefoutHead() {
		int defoutHead;
		if ("D".equals(msgSource)) {
			defoutHead = R.drawable.default_head_doc;
		} else {
			if ("女".equals(getPatSex())) {
				defoutHead = R.drawable.default_head_pat_woman;
			} else {
				defoutHead = R.drawable.default_head_pat_man;
			}
		}
		return defoutHead;

	}

	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public String getMsgSource() {
		return msgSource;
	}

	public void setMsgSource(String msgSource) {
		this.msgSource = msgSource;
	}

	public Long getSourceUserId() {
		return sourceUserId;
	}

	public void setSourceUserId(Long sourceUserId) {
		this.sourceUserId = sourceUserId;
	}

	public Long getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(Long targetUserId) {
		this.targetUserId = targetUserId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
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

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public Date getSentTime() {
		return sentTime;
	}

	public void setSentTime(Date sentTime) {
		this.sentTime = sentTime;
	}

	public Date getRecTime() {
		return recTime;
	}

	public void setRecTime(Date recTime) {
		this.recTime = recTime;
	}

	public String getmStatus() {
		// A null or empty status becomes "1" and is kept, so later reads return "1" too.
		if (TextUtils.isEmpty(mStatus)) {
			mStatus = "1";
		}
		return mStatus;
	}

	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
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

	public String getPatSex() {
		return patSex;
	}

	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}

	public Integer getPatAge() {
		// A missing age reads as 0 and is stored, so an unset age and an age of 0 look the same.
		if (patAge == null) {
			patAge = 0;
		}
		return patAge;
	}

	public void setPatAge(Integer patAge) {
		this.patAge = patAge;
	}
	/**
	 * Single-letter type codes. Being Strings, they must be matched with equals, not ==.
	 */
	public static final String TYPE_TXT="T";  //文本
	public static final String TYPE_IAMGE="P";      //图片
	public static final String TYPE_VICO="A";       //语音

	public String getCityAreaId() {
		return cityAreaId;
	}



	public void setCityAreaId(String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	/**
	 * Public fields written directly by callers. None of the accessors above read or change them.
	 */
	public boolean isPush;   //是否从服务器推送的消息
	public String sendId;
	public String localityPath;  
	/**
	 * Uses int codes 0 to 2, separate from the letter codes held in msgType.
	 */
	public int sendType;             //发消息类型 0回复文字 1回复图片 2回复语音
	public boolean is7NError;        //7牛上传错误
	
	
}
