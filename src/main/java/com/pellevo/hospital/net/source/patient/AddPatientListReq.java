/*
 * Holds the RequestAddListBean posted to Constants.SEARVICE; AddPatientListNetsouce fills it
 * through its setters, and getData returns that same bean.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.RequestAddListBean;

/**
 * 添加患者列表请求数据
 * 
 */
public class AddPatientListReq extends HttpPostRequest<RequestAddListBean> {


	RequestAddListBean bean = new RequestAddListBean();

	@Override
	public RequestAddListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}


}
