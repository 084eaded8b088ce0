/*
 * Holds one schedule entry for a doctor and patient, read from JSON by Jackson; unknown properties
 * are ignored and null members are left out when it is written. The entry time can arrive as a
 * Date in scheduleTime or as text in the public time field. getScheduleTime parses the text with
 * DateUtil.stringToDate only while scheduleTime is null and keeps the result. The public flags
 * isAdd, isChange and isDelete have no accessors and are set directly by callers.
 */
package com.pellevo.hospital.net.parameters.result;

import com.pellevo.hospital.ui.utile.DateUtil;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocSchedule implements Serializable {


	private static final long serialVersionUID = 1L;

	private String scheduleId;
	private Long did;
	private Integer docId;
	private String hosId;
	private Long patId;
	private Date scheduleTime;
	private String schContent;
	private String patName;
	private String patFaceUrl;
	private String sStatus;
	private String pushDoc;
	private String pushPat;
	/**
	 * Text form of the schedule time, used by getScheduleTime only while scheduleTime is unset.
	 */
	public String time;
	/**
	 * Public marks set by callers to record whether this entry was added, changed or deleted.
	 */
	public boolean isAdd;
	public boolean isChange;
	public boolean isDelete;

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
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

	/**
	 * After the first successful parse the Date is kept, so later changes to time are not seen
	 * unless scheduleTime is reset to null.
	 */
	public Date getScheduleTime() {
		if (scheduleTime == null) {
			scheduleTime = DateUtil.stringToDate(time);
		}
		return scheduleTime;
	}

	public void setScheduleTime(Date scheduleTime) {
		this.scheduleTime = scheduleTime;
	}

	public String getSchContent() {
		return schContent;
	}

	public void setSchContent(String schContent) {
		this.schContent = schContent;
	}

	public String getPatName() {
		return patName;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public String getsStatus() {
		return sStatus;
	}

	public void setsStatus(String sStatus) {
		this.sStatus = sStatus;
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

	public String getPatFaceUrl() {
		return patFaceUrl;
	}

	public void setPatFaceUrl(String patFaceUrl) {
		this.patFaceUrl = patFaceUrl;
	}

}
