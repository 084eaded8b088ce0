/*
 * Holds the "appdeldocschedule" request: a schedule id plus pushDoc and pushPat strings. It
 * extends BasePager rather than BaseRequest, so it inherits that class's members; its own members
 * are plain getters and setters.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

public class ResetScheduleDeleteBean extends BasePager{

	private static final long serialVersionUID = 1L;
	public String service = "appdeldocschedule";
	private String scheduleId;
	private String pushDoc;
	private String pushPat;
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
	public String getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

}
