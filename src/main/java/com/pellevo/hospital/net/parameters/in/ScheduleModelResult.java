/*
 * Response extending BaseResult with one DocScheduleModle and a list of DocScheduleModleContent
 * entries. Null members are omitted on output and unknown JSON keys are ignored on input.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 排班模板请求返回数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScheduleModelResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private DocScheduleModle dsm;
	private List<DocScheduleModleContent> dsmcList;

	public DocScheduleModle getDsm() {
		return dsm;
	}

	public void setDsm(DocScheduleModle dsm) {
		this.dsm = dsm;
	}

	public List<DocScheduleModleContent> getDsmcList() {
		return dsmcList;
	}

	public void setDsmcList(List<DocScheduleModleContent> dsmcList) {
		this.dsmcList = dsmcList;
	}

	/**
	 * Static, so Jackson skips it and it is not part of the JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
