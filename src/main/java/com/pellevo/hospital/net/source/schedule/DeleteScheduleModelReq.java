/*
 * Holds a DeleteScheduleModleBean as the POST payload and points it at Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.DeleteScheduleModleBean;

public class DeleteScheduleModelReq extends
		HttpPostRequest<DeleteScheduleModleBean> {
	/**
	 * getData returns this instance, so callers set fields on it directly.
	 */
	DeleteScheduleModleBean bean = new DeleteScheduleModleBean();
	
	@Override
	public DeleteScheduleModleBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
