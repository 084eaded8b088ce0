/*
 * Wraps a ResetPatientDetailsBean as an HTTP POST to Constants.SEARVICE. PatientDeleteNetsouce
 * fills the package-visible bean, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetPatientDetailsBean;

public class PatientDeleteReq extends HttpPostRequest<ResetPatientDetailsBean> {

    ResetPatientDetailsBean bean = new ResetPatientDetailsBean();

    @Override
    public ResetPatientDetailsBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
