/*
 * Request parameters for saving a doctor's own order of patient groups. The doctor and hospital
 * ids say whose groups these are, and groupIds holds them in their new order.
 */
package com.pellevo.hospital.net.parameters.request;

import java.util.List;

/**
 * 分组排序
 */
public class SortGroupBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appsortdocgroup";
	private Long did;// 医生id
	private Integer docId;
	private String hosId;// 医院id
	/**
	 * The list order is the new group order. setGroupIds stores the caller's list itself, so later
	 * changes to that list also show up in this request.
	 */
	private List<String> groupIds;// 排序后的分组id

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public Long getDid() {
		return did;
	}

	public void setDid(Long did) {
		this.did = did;
	}

	public Integer getDocId() {
		return docId;
	}

	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}
}
