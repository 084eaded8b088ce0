/*
 * Holds the EditBasicInfoBean posted to Constants.SEARVICE; EditBasicInfoNetsource writes its
 * fields directly, and getData returns that same bean.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.EditBasicInfoBean;

public class EditBasicInfoReq extends HttpPostRequest<EditBasicInfoBean>{
	
	
	EditBasicInfoBean bean=new EditBasicInfoBean();
	
	@Override
	public EditBasicInfoBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
