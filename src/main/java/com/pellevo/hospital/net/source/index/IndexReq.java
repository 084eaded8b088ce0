/*
 * POST request for the doctor home-page data, whose IndexBean body IndexNetsouce fills field by
 * field; it is sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.index;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.IndexBean;

/**
 * 医生首页资料接口
 * 
 */
public class IndexReq extends HttpPostRequest<IndexBean> {
	IndexBean bean = new IndexBean();

	@Override
	public IndexBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
