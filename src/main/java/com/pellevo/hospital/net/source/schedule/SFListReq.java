/*
 * Carries an AddSFBean as the POST body to Constants.SEARVICE. getData always returns the one bean
 * created with the request.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AddSFBean;

public class SFListReq extends HttpPostRequest<AddSFBean> {
	AddSFBean bean = new AddSFBean();

	@Override
	public AddSFBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
