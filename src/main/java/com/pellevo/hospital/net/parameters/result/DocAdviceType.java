/*
 * One advice type, an id and a display name, read from server JSON. typeId is an Integer, so a
 * reply without it leaves null rather than zero.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医嘱类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocAdviceType implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer typeId;// 医嘱类型id
	private String typeName;// 医嘱类型名

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
