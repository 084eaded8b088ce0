/*
 * POST request for the area list; the owning source fills bean, which getData hands to the base
 * request sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.village;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AreaBean;

class AreaListReq extends HttpPostRequest<AreaBean> {
	AreaBean bean = new AreaBean();

	@Override
	public AreaBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
