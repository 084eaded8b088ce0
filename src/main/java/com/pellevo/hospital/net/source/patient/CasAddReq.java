/*
 * Wraps a ResetCaseAddBean for posting to Constants.SEARVICE; CasAddNetsouce.getRequest replaces
 * the default bean with the caller's.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetCaseAddBean;

/**
 * 添加病历
 * 
 */
public class CasAddReq extends HttpPostRequest<ResetCaseAddBean> {

	ResetCaseAddBean bean = new ResetCaseAddBean();

	@Override
	public ResetCaseAddBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
