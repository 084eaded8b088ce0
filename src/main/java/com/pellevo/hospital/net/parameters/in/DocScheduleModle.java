/*
 * Describes one work-log model by id, name and type for a given did. It is a JSON bean that skips
 * unknown properties on read and omits nulls on write.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生工作日志模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocScheduleModle implements Serializable{
	private static final long serialVersionUID = 1L;
	private String modleId;
	private String modleName;
	private String modleType;
	private Long did;
	/**
	 * Static, so it is not treated as a bean property when the object is mapped to JSON; it only
	 * exposes serialVersionUID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getModleId() {
		return modleId;
	}
	public void setModleId(String modleId) {
		this.modleId = modleId;
	}
	public String getModleName() {
		return modleName;
	}
	public void setModleName(String modleName) {
		this.modleName = modleName;
	}
	public String getModleType() {
		return modleType;
	}
	public void setModleType(String modleType) {
		this.modleType = modleType;
	}
	public Long getDid() {
		return did;
	}
	public void setDid(Long did) {
		this.did = did;
	}
}
