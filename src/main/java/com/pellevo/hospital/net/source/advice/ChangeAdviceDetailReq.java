/*
 * Posts a ChangeAdviceDetailBean to Constants.SEARVICE; ChangeAdviceDetailNetsouce fills the
 * package-visible bean through its setters, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ChangeAdviceDetailBean;

public class ChangeAdviceDetailReq extends HttpPostRequest<ChangeAdviceDetailBean> {
	
	ChangeAdviceDetailBean bean=new ChangeAdviceDetailBean();

	@Override
	public ChangeAdviceDetailBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
