/*
 * POST request holding the AllGroupBean that GroupNetsouce fills with all its fields; it is sent
 * to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AllGroupBean;

/**
 * 获取所有分组接口
 */
public class GroupReq extends HttpPostRequest<AllGroupBean> {
	AllGroupBean bean = new AllGroupBean();

	@Override
	public AllGroupBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
