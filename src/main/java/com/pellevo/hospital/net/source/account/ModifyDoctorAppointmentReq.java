/*
 * HttpPostRequest subclass for updating doctor appointments. Its ModifyDoctorAppointmentListBean
 * body is created empty here, and ModifyDoctorAppointmentNetsource then gives it its list before
 * it goes to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ModifyDoctorAppointmentListBean;

public class ModifyDoctorAppointmentReq extends HttpPostRequest<ModifyDoctorAppointmentListBean> {
	

	ModifyDoctorAppointmentListBean bean = new ModifyDoctorAppointmentListBean();

    @Override
    public ModifyDoctorAppointmentListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
