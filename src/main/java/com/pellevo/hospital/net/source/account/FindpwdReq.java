/*
 * HttpPostRequest subclass for password recovery: getData returns the FindpwdBean filled by
 * FindpwdNetsouce, and it is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.FindpwdBean;

public class FindpwdReq extends HttpPostRequest<FindpwdBean> {
    FindpwdBean bean = new FindpwdBean(); 

    @Override
    public FindpwdBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
