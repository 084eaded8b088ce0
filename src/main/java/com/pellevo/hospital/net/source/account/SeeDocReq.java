/*
 * Posts a SeeDocBean to Constants.SEARVICE; the bean is package-visible so SeeDocNetsouce can fill
 * it, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.SeeDocBean;

public class SeeDocReq extends HttpPostRequest<SeeDocBean> {
	
	 SeeDocBean bean=new SeeDocBean();

	@Override
	public SeeDocBean getData() {
		
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
