/*
 * Response holder extending BaseResult that pairs one DocScheduleModle with its list of
 * DocScheduleModleContent entries. Jackson fills it, skipping unknown properties and omitting
 * nulls on write.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 哪一天出诊
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class ScheduleModelResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private DocScheduleModle dsm;
	private List<DocScheduleModleContent> dsmcList;
	public DocScheduleModle getDsm() {
		return dsm;
	}
	public void setDsm(DocScheduleModle dsm) {
		this.dsm = dsm;
	}
	/**
	 * Null if the response carried no entries, since no empty default is applied.
	 */
	public List<DocScheduleModleContent> getDsmcList() {
		return dsmcList;
	}
	public void setDsmcList(List<DocScheduleModleContent> dsmcList) {
		this.dsmcList = dsmcList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
