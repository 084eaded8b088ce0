/*
 * Holds the parameters of an "appdeldocschedule" request and extends BasePager rather than
 * BaseRequest, keeping the schedule id and two push flags as private Strings.
 */
package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * appdeldocschedule
(删除日程提醒)
　　接口描述	删除日程提醒
　　返回	示例
 result	List<Map>
 
*/
public class ResetScheduleDeleteBean extends BasePager {
	private static final long serialVersionUID = 1L;
	public String service = "appdeldocschedule";
	private String pushPat; // 是否推送 患者
	private String pushDoc; // 是否推送医生
	/**
	 * scheduleId has no default, so it reads null until setScheduleId is called; the push flags
	 * likewise start null.
	 */
	private String scheduleId; // 要删除日程 scheduleId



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
