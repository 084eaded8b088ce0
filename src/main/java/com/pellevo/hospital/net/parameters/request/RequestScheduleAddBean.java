/*
 * Request for service appadddocschedule that adds one schedule entry for a patient: time, content,
 * repeat mode and count, and whether the doctor and the patient each get reminders. All fields are
 * private and can be set only through accessors.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加日程
 */
public class RequestScheduleAddBean extends BaseRequest {
	/**
	 * These accessors sit above the field declarations; repeatCount is a boxed Integer, so it
	 * stays null when no count is set.
	 */
	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}

	private static final long serialVersionUID = 1L;
	private String service = "appadddocschedule";
	private Long patId;// 病人ID
	/**
	 * Plain text; no date or time format is checked here.
	 */
	private String scheduleTime;// 预约时间
	private String schContent;// 日程内容
	/**
	 * repeat, pushDoc and pushPat hold their codes as Strings, so callers pass "1" or "2" as text,
	 * not as numbers.
	 */
	private String repeat;// 重复0都不重复1承做预约提醒,2不重复
	private Integer repeatCount;
    private String pushDoc;//当前登录医生是否接收提醒(接收1 不接受2)
    private String pushPat;//病人是否接收提醒(接收1 不接收2)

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
