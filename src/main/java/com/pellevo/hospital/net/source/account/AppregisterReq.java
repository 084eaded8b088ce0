/*
 * HttpPostRequest subclass for app registration: its package-private bean is replaced by
 * AppregisterNetsouce, and getData returns it as the body sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;

public class AppregisterReq extends HttpPostRequest<AppregisterBean> {
    AppregisterBean bean = new AppregisterBean(); 

    @Override
    public AppregisterBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
