/*
 * POST request for the village list; bean is filled with did by VillageListNetsource, exposed
 * through getData and sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.village;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.VillageListBean;

public class VillageListReq extends HttpPostRequest<VillageListBean>{
	
	VillageListBean bean = new VillageListBean();

	@Override
	public VillageListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
