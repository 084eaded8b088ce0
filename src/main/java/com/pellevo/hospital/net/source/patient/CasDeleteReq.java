/*
 * Carries the ResetCaseDeleteBean posted to Constants.SEARVICE; the field is package-private, so
 * CasDeleteNetsouce can set the id on it directly.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetCaseDeleteBean;

/**
 * 删除病历
 * 
 */
public class CasDeleteReq extends HttpPostRequest<ResetCaseDeleteBean> {

	ResetCaseDeleteBean bean = new ResetCaseDeleteBean();

	@Override
	public ResetCaseDeleteBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
