/*
 * POST request carrying the package-visible AddPatGroupBean that AddPatGroupNetsouce fills through
 * setters; it is sent to Constants.SEARVICE like the other requests here.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AddPatGroupBean;

/**
 * 患者加入分组接口
 */
public class AddPatGroupReq extends HttpPostRequest<AddPatGroupBean> {
	AddPatGroupBean bean = new AddPatGroupBean();

	@Override
	public AddPatGroupBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
