/*
 * Body for appadddocschedulelist, carrying a list of DocSchedule entries in one request.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.net.parameters.result.DocSchedule;
import java.util.List;

/**
 * 按随访模板批量添加日程
 */
public class AddSFBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appadddocschedulelist";
	/**
	 * Holds the caller's list itself, so later changes to that list show up in this bean.
	 */
	private List<DocSchedule> dsList;// 随访日程

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public List<DocSchedule> getDsList() {
		return dsList;
	}

	public void setDsList(List<DocSchedule> dsList) {
		this.dsList = dsList;
	}
}
