/*
 * Body for appmoddocScheme that sends a doctor's list of consulting times together with the doctor
 * and hospital ids.
 */
package com.pellevo.hospital.net.parameters.request;

import java.util.List;

/**
 * 修改医生坐诊时间
 */
public class OutCallChangeListReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appmoddocScheme";
	/**
	 * Stores the caller's list reference, not a copy, so edits to it after setDocZuozhen show up
	 * in this bean.
	 */
	private List<OutCallChangeBean> docZuozhen;// 坐诊时间
	private String docId;
	private String hosId;// 医院id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public List<OutCallChangeBean> getDocZuozhen() {
		return docZuozhen;
	}

	public void setDocZuozhen(List<OutCallChangeBean> docZuozhen) {
		this.docZuozhen = docZuozhen;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
}
