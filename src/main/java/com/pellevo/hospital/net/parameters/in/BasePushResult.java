/*
 * Carries one push notification as a JSON-mapped bean: unknown incoming properties are ignored on
 * read and null properties are left out on write. Static string codes and int ids sit beside the
 * instance fields. The instance data (params, the id fields, alert, objId, type) is reached
 * through getters and setters, while nofityId is a public field with no accessor.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 推送消息实体类型
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class BasePushResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Each string code has an int id named after it, for example "B1" (newMsg) with newMsgId 3.
	 * The ids do not follow the order of the codes.
	 */
	public static String addType = "A3";
	public static String newPatient = "A1";
	public static String newMsg = "B1";
	public static String newReply2 = "B2";
	public static String newReply3 = "B3";
	public static String newReply4 = "B4";
	public static String newSchedule = "C1";
	public static int addTypeId = 1;
	public static int newMsgId = 3;
	public static int newPatientId = 2;
	public static int newReply2Id = 6;
	public static int newReply3Id = 5;
	public static int newReply4Id = 4;
	public static int newScheduleId = 7;
	private Map<String, String> params;
	private Long did;
	private Integer docId;
	private String hosId;
	private String alert;
	private String objId;
	private Long patId;
	private String type;
	/**
	 * Read and written directly. As a primitive it is 0 until assigned, and the non-null rule
	 * never drops it.
	 */
	public int nofityId;

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public String getType() {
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
