/*
 * HttpPostRequest subclass for changing doctor: ChangeDocNetsouce fills its ChangeDocBean in
 * place, and the body is sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ChangeDocBean;

public class ChangeDocReq extends HttpPostRequest<ChangeDocBean> {
    ChangeDocBean bean = new ChangeDocBean();

    @Override
    public ChangeDocBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
