/*
 * POST request whose body is the ChangeDocVillageBean field, filled by ChangeVillageDetailNetsouce
 * before sending and returned by getData; it targets Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.village;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ChangeDocVillageBean;

public class ChangeVillageDetailReq extends HttpPostRequest<ChangeDocVillageBean>{
	ChangeDocVillageBean bean = new ChangeDocVillageBean();
	@Override
	public ChangeDocVillageBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
