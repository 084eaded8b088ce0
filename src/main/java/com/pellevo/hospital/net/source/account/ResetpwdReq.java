/*
 * HttpPostRequest subclass for the password change: getData returns the ResetpwdBean that
 * ResetpwdNetsouce fills in place, and it is sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetpwdBean;

public class ResetpwdReq extends HttpPostRequest<ResetpwdBean> {
    ResetpwdBean bean = new ResetpwdBean(); 

    @Override
    public ResetpwdBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
