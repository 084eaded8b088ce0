/*
 * POST request whose package-visible SortGroupBean body is filled by SortGroupGroupNetsouce
 * through setters and sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.SortGroupBean;

/**
 * 分组排序接口
 */
public class SortGroupReq extends HttpPostRequest<SortGroupBean> {
	SortGroupBean bean = new SortGroupBean();

	@Override
	public SortGroupBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
