/*
 * Represents one schedule entry as a JSON bean. Its event time can arrive either as a Date or as
 * the public string time, which getScheduleTime parses through DateUtil on first read. The public
 * flags isAdd, isChange and isDelete have no accessors and are read and written directly.
 */
package com.pellevo.hospital.net.parameters.in;

import com.pellevo.hospital.ui.utile.DateUtil;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生工作日志实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocSchedule implements Serializable{
	private static final long serialVersionUID = 1L;
    private String scheduleId;
    private Long did;
    private Integer docId;
    private String hosId; // 医院ID`
    private Long patId;
    private Date scheduleTime; // 事件时间`
    /**
     * Fallback source for scheduleTime, consulted only while scheduleTime is null.
     */
    public String time;
    /**
     * All three start false, and no method in this class touches them.
     */
    public boolean isAdd,isChange,isDelete;
    private String schContent; // 记录内容`
    private String patName;
    private String sStatus; // 0-无效 1-正常`
    private String pushDoc; // 1-推送给医生`
    private String pushPat; // 1-推送给病患`
    private String patFaceUrl;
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
	public Date getScheduleTime() {
		// Lazy fill: the parsed Date is cached in the field, so later changes to time are ignored
		// until setScheduleTime(null) clears it. If the parse yields null, the next call parses
		// again. Serializing through this getter also triggers the parse.
		if(scheduleTime==null){
			scheduleTime= DateUtil.stringToDate(time);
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
