/*
 * Models a push notification payload read from JSON with Jackson; unknown properties are ignored,
 * and null fields are left out when it is written. getNofityId compares the type field with the
 * code constants, stores the matching numeric id in nofityId and returns a Chinese notification
 * title. For the chat code it also updates the stored conversation record for patId through
 * ChatMessageDao. getNofityId reads the type field directly, so the pushType fallback in getType
 * takes effect only if getType has been called first.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.ui.utile.DLog;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 类描述：通知推送的实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class BasePushResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tag = "BasePushResult";
	private String agent;
	private Map<String, String> params;
	private String pushType;
	private String type;
	private Long did;
	private Integer docId;
	private String hosId;
	private Long patId;
	private String objId;
	private String alert;  //通知内容
	public static String addType = "A3";    //加号
	public static String newPatient = "A1";     //新患者
	public static String newMsg = "B1";
	public static String newReply2 = "B2";
	public static String newReply3 = "B3";
	public static String newReply4 = "B4";     //新回复
	public static String newSchedule = "C1";     //新日程
	public static String robSingle = "B6";     //抢单新的院外
	/**
	 * Holds the last id chosen by getNofityId; it keeps its previous value, 0 at first, when type
	 * matches none of the codes.
	 */
	public int nofityId;
	
	public static final int addTypeId = 1;    //加号
	public static final int newPatientId = 2;     //新患者
	public static final int newMsgId = 3;
	public static final int newReply4Id = 4;     //新回复
	public static final int newReply3Id = 5;
	public static final int newReply2Id = 6;
	public static final int newScheduleId = 7;     //新日程
	public static final int robSingleId = 8;     //抢单新的
	
	public BasePushResult() {
		super();
	}
	
	
	/**
	 * Each if tests one code; since the codes as declared differ, at most one branch fires. An
	 * unmatched or null type returns an empty title and leaves nofityId unchanged. The temp
	 * argument is not read.
	 */
	public String getNofityId(String temp){
		String title="";
		if(addType.equals(type)){
			nofityId = addTypeId;
			title = "加号请求";
		}
		if(newPatient.equals(type)){
			nofityId = newPatientId;
			title = "患者新请求";
		}
		if(newMsg.equals(type)){
			nofityId = newMsgId;
			title = "会话";

			// The lookup key is patId converted to text, so a null patId becomes the key "null";
			// the same key is used when the record is written back.
			UserMessageVo obj = ChatMessageDao.getLatelyMsg(patId + "");
			// When there is no earlier conversation, a new text record is started for this doctor
			// with an empty hosId.
			if (obj == null) {
				obj = new UserMessageVo();
				obj.setDid(did);
				obj.setMsgType("T");
				obj.setHosId("");
			}
			obj.isPush = true;
			obj.setSentTime(new Date());

			// the text after the first full-width colon is the message body
			String[] msgs = ("s" + new String(alert)).split("：", 2);
			String alertStr = "";
			// The split limit of 2 allows at most two parts, so this loop appends at most the
			// single part after the colon.
			for (int i = 1; i < msgs.length; i++) {
				alertStr += msgs[i];
			}
			// With no full-width colon, or nothing after it, the whole alert is kept as the
			// message content.
			if (TextUtils.isEmpty(alertStr)) {
				alertStr = alert;
			}
			obj.setMsgContent(alertStr);
			obj.setmStatus("0");
			// The unread count goes up by one on either the stored record or the new one, starting
			// from its current value.
			obj.setUnreadCount(obj.getUnreadCount() + 1);
			// Sets the text type again, because a record taken from the DAO may carry a different
			// type.
			obj.setMsgType("T");
			ChatMessageDao.addVertical(obj, patId + "");

			DLog.e(tag, "患者patId:" + patId);

		}
		if(newReply4.equals(type)){
			nofityId = newReply4Id;
			title = "新回复";
		}
		if(newReply3.equals(type)){
			nofityId = newReply3Id;
			title = "新咨询";
		}
		if(newReply2.equals(type)){
			nofityId = newReply2Id;
			title = "患友会新回复";
		}
		if(newSchedule.equals(type)){
			nofityId = newScheduleId;
			title = "日程";
		}
		if(robSingle.equals(type)){
			nofityId = robSingleId;
			title = "有新的院外咨询";
		}
		return title;
	}


	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public String getPushType() {
		return pushType;
	}
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
	/**
	 * When type is empty it copies pushType into type and keeps it, so later reads of the field
	 * see the fallback too.
	 */
	public String getType() {
		if (TextUtils.isEmpty(type)) {
			type = pushType;
		}
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
}
