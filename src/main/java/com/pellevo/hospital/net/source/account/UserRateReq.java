/*
 * Posts a UserAccessBean to Constants.SEARVICE; UserRateNetsouce writes hosId, did, docId and page
 * into the package-visible bean, and getData returns that same object.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.UserAccessBean;

public class UserRateReq extends HttpPostRequest<UserAccessBean> {
	
	 UserAccessBean bean=new UserAccessBean();

	@Override
	public UserAccessBean getData() {
		
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
