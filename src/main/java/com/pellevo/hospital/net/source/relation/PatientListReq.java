package com.pellevo.hospital.net.source.relation;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;

/**
 * Wraps a ResetPatientListBean as an HTTP POST to Constants.SEARVICE. Its default bean is
 * overwritten by PatientListNetsouce before use.
 */
public class PatientListReq extends HttpPostRequest<ResetPatientListBean> {

    ResetPatientListBean bean = new ResetPatientListBean();

    @Override
    public ResetPatientListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {

        return Constants.SEARVICE;
    }
}
