/*
 * Extends BaseResult with three payload parts: a doctor schedule list, a user message list and one
 * hospital info object. No getter supplies a default, so each stays null when the response lacks
 * that key.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class IndexResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The getter returns the same List instance that was set, so changes made by callers are
	 * visible here.
	 */
	private List<DocSchedule> dsList; //医生排班List
	private List<UserMessageVo> umList;//医生消息
	private YyghYyysVo yyys;// 医院信息
	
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
