/*
 * One doctor's advice entry as read from server JSON by Jackson. JSON properties without a
 * matching field are skipped on reading, and null fields are left out when the object is written.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生医嘱
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AdviceResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String adviceId;// 医嘱id
	private String adviceContent;// 医嘱内容

	public String getAdviceId() {
		return adviceId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}

	public String getAdviceContent() {
		return adviceContent;
	}

	public void setAdviceContent(String adviceContent) {
		this.adviceContent = adviceContent;
	}
}
