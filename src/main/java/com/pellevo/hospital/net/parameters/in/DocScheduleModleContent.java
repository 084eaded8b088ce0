/*
 * Holds one numbered content line of a work-log model, linked to that model by modleId. Each line
 * has a range value, its range type and a checked flag.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生工作日志模型内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocScheduleModleContent implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String contentId;
	private String modleId;
	/**
	 * contentNo and modleRange are boxed, so they stay null when absent from the JSON and are then
	 * left out on output.
	 */
	private Integer contentNo;
	private String modleContent;
	private Integer modleRange;
	private String modleRangeType;
	/**
	 * Defaults to true, so a new object, or one read from JSON that lacks this property, starts
	 * checked. Only setChecked(false) clears it.
	 */
	private boolean isChecked=true;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getModleId() {
		return modleId;
	}
	public void setModleId(String modleId) {
		this.modleId = modleId;
	}
	public Integer getContentNo() {
		return contentNo;
	}
	public void setContentNo(Integer contentNo) {
		this.contentNo = contentNo;
	}
	public String getModleContent() {
		return modleContent;
	}
	public void setModleContent(String modleContent) {
		this.modleContent = modleContent;
	}
	public Integer getModleRange() {
		return modleRange;
	}
	public void setModleRange(Integer modleRange) {
		this.modleRange = modleRange;
	}
	public String getModleRangeType() {
		return modleRangeType;
	}
	public void setModleRangeType(String modleRangeType) {
		this.modleRangeType = modleRangeType;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
}
