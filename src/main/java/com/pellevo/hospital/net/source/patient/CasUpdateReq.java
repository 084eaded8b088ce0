/*
 * Posts a CaseUpdateBean to Constants.SEARVICE; CasUpdateNetsouce.getRequest swaps the initial
 * empty bean for the caller's.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.CaseUpdateBean;

/**
 * 病历
 * 
 */
public class CasUpdateReq extends HttpPostRequest<CaseUpdateBean> {

	CaseUpdateBean bean = new CaseUpdateBean();

	@Override
	public CaseUpdateBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
