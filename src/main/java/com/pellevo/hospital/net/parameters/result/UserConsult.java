/*
 * Id of a consultation gained by grabbing an order, read from JSON. consultId is a Long, so it is
 * null when the reply omits it.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 抢单得到的问诊
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserConsult implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long consultId;// 问诊id

	public Long getConsultId() {
		return consultId;
	}

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}
}
