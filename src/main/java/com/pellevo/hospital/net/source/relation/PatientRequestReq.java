package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetPatientBean;

/**
 * Wraps a ResetPatientBean as an HTTP POST to Constants.SEARVICE. PatientRequestNetsouce fills the
 * package-visible bean, and getData returns it.
 */
public class PatientRequestReq extends HttpPostRequest<ResetPatientBean> {

    ResetPatientBean bean = new ResetPatientBean();

    @Override
    public ResetPatientBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {

        return Constants.SEARVICE;
    }
}
