/*
 * Holds the ResetCaseListBean posted to Constants.SEARVICE; CaseListNetsouce fills it with the
 * patient id, the paging mode and the page.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetCaseListBean;

/**
 * 获取所有病历信息
 * 
 */
public class CasListeReq extends HttpPostRequest<ResetCaseListBean> {

	ResetCaseListBean bean = new ResetCaseListBean();

	@Override
	public ResetCaseListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
