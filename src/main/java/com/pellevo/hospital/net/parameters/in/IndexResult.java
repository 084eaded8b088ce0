/*
 * Response payload extending BaseResult with one YyghYyysVo and two lists, of DocSchedule and
 * UserMessageVo entries. Null members are dropped on output and unknown JSON keys are ignored on
 * input, so any of the three may be null after reading.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class IndexResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private YyghYyysVo yyys;
	/**
	 * Null rather than empty when the JSON lacks dsList; check before iterating.
	 */
	private List<DocSchedule> dsList;
	private List<UserMessageVo> umList;

	public YyghYyysVo getYyys() {
		return yyys;
	}

	public void setYyys(YyghYyysVo yyys) {
		this.yyys = yyys;
	}

	public List<DocSchedule> getDsList() {
		return dsList;
	}

	public void setDsList(List<DocSchedule> dsList) {
		this.dsList = dsList;
	}

	public List<UserMessageVo> getUmList() {
		return umList;
	}

	public void setUmList(List<UserMessageVo> umList) {
		this.umList = umList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
