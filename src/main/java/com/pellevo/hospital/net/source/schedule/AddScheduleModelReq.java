/*
 * Holds one AddScheduleModleBean as the POST payload, sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AddScheduleModleBean;

public class AddScheduleModelReq extends
		HttpPostRequest<AddScheduleModleBean> {
	/**
	 * One bean per request; getData returns this same instance, so callers fill it in place.
	 */
	AddScheduleModleBean bean = new AddScheduleModleBean();
	
	@Override
	public AddScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
