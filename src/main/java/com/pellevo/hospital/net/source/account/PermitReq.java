/*
 * HttpPostRequest subclass for the permit call: getData returns the RequestPermitBean that
 * PermitNetsouce fills through setters, and it is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.RequestPermitBean;

public class PermitReq extends HttpPostRequest<RequestPermitBean> {
    RequestPermitBean bean = new RequestPermitBean(); 

    @Override
    public RequestPermitBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
