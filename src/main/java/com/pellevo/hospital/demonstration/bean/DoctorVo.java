/*
 * Pairs one doctor's DocInfo record with a list of YyghYyysVoV2 entries under the same Jackson
 * rules as DocInfo. DocSelectAdapter reads only the first list entry, so a list shown there must
 * hold at least one entry.
 */
package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DoctorVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private DocInfo docInfo;
	
	/**
	 * Not initialised, so it stays null unless it is set or present in the JSON.
	 */
	private List<YyghYyysVoV2> yyysList;

	public DocInfo getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(DocInfo docInfo) {
		this.docInfo = docInfo;
	}

	public List<YyghYyysVoV2> getYyysList() {
		return yyysList;
	}

	public void setYyysList(List<YyghYyysVoV2> yyysList) {
		this.yyysList = yyysList;
	}

	
	
}
