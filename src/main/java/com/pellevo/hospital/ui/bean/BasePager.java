/*
 * Adds paging fields to the shared request base: a page number and a per-page limit, the limit
 * held as text rather than a number.
 */
package com.pellevo.hospital.ui.bean;

import com.pellevo.hospital.net.parameters.request.BaseRequest;

/**
 * 分页请求的公共参数
 */
public class BasePager extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int page;
	private String limit;// 每页条数

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
}
