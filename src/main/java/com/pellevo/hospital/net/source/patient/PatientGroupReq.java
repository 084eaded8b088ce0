/*
 * Posts the LoginBean holding mobileno and pwd to Constants.SEARVICE; getData returns the bean
 * that PatientGroupNetsouce filled.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.LoginBean;

/**
 * 加入会诊
 * 
 */
public class PatientGroupReq extends HttpPostRequest<LoginBean> {

	LoginBean bean = new LoginBean();

	@Override
	public LoginBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
