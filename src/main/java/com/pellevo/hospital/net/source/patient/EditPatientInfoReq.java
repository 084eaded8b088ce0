/*
 * Holds the EditPatientInfoBean posted to Constants.SEARVICE; its bean field is public, and
 * EditPatientInfoNetsource fills it field by field.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.EditPatientInfoBean;

public class EditPatientInfoReq extends HttpPostRequest<EditPatientInfoBean>{
	
	
	public EditPatientInfoBean bean=new EditPatientInfoBean();
	
	@Override
	public EditPatientInfoBean getData() {
		return bean;
	}

	@Override
	protected String getUrl() {
		return Constants.SEARVICE;
	}

}
