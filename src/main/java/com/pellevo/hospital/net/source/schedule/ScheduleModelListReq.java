/*
 * Sends a ScheduleModleListBean as the POST body to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ScheduleModleListBean;

public class ScheduleModelListReq extends
		HttpPostRequest<ScheduleModleListBean> {
	/**
	 * One bean per request; the setters in ScheduleModelListNetsouce write straight into this
	 * instance via getData.
	 */
	ScheduleModleListBean bean = new ScheduleModleListBean();
	
	@Override
	public ScheduleModleListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
