/*
 * Holds the parameters of an "appadddocschedule" request for a schedule reminder, keeping each
 * value in a private field behind a getter and setter with no validation or conversion.
 */
package com.pellevo.hospital.net.parameters.outs;

public class RequestScheduleAddBean extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String service = "appadddocschedule";

	/**
	 * The wrapper types Long and Integer are used here, so an unset patId or repeatCount stays
	 * null instead of reading as 0.
	 */
	private Long patId; // 患者id patId

	private String scheduleTime; // 日程提醒时间 scheduleTime

	private String schContent; // 日程提醒内容 schContent

	private String repeat; // 提醒重复类型 repeat

	/**
	 * pushDoc and pushPat are free-form Strings, and no allowed values are enforced here.
	 */
	private String pushDoc; // 是否推送医生

	private String pushPat; // 是否推送 患者

	/**
	 * repeatCount has no default, and setRepeatCount accepts null or any int.
	 */
	private Integer repeatCount;

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}

	public String getPushDoc() {
		return pushDoc;
	}

	public void setPushDoc(String pushDoc) {
		this.pushDoc = pushDoc;
	}

	public String getPushPat() {
		return pushPat;
	}

	public void setPushPat(String pushPat) {
		this.pushPat = pushPat;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public Long getPatId() {
		return patId;
	}

	public void setPatId(Long patId) {
		this.patId = patId;
	}

	public String getScheduleTime() {
		return scheduleTime;
	}

	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime = scheduleTime;
	}

	public String getSchContent() {
		return schContent;
	}

	public void setSchContent(String schContent) {
		this.schContent = schContent;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

}
