/*
 * POST request for the phone call whose body is the package-visible bean, which CallPhoneNetsouce
 * fills in directly; it goes to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.call;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.CallPhoneBeanReq;

/**
 * 拨打电话接口
 */
public class CallPhoneReq extends HttpPostRequest<CallPhoneBeanReq> {
	CallPhoneBeanReq bean = new CallPhoneBeanReq();

	@Override
	public CallPhoneBeanReq getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}
}
