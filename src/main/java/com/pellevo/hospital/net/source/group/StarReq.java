/*
 * POST request carrying the ResetStarBean that StarNetsouce fills through setters; like the other
 * requests here it goes to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetStarBean;

/**
 * 设置患者星标接口
 */
public class StarReq extends HttpPostRequest<ResetStarBean> {
	ResetStarBean bean = new ResetStarBean();

	@Override
	public ResetStarBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
