/*
 * Posts a GetAdviceListBean to Constants.SEARVICE; the class is package-private, so only this
 * package builds it, where AdviceListNetsource sets did and typeId before getData returns the
 * bean.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.GetAdviceListBean;

class GetAdviceListReq extends HttpPostRequest<GetAdviceListBean>{
	
	GetAdviceListBean bean=new GetAdviceListBean();

	@Override
	public GetAdviceListBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
