/*
 * Posts a SchemeBean to Constants.SEARVICE; WsSchemeBeanListNetsouce fills the package-visible
 * bean, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.SchemeBean;

public class WsSchemeListReq extends HttpPostRequest<SchemeBean> {
	
	 SchemeBean bean=new SchemeBean();

	@Override
	public SchemeBean getData() {
		
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
