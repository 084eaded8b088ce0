/*
 * Wraps an EssayAddBean created up front so EssayAddNetsouce can call its setters; the request is
 * posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.EssayAddBean;

public class EssayAddReq extends HttpPostRequest<EssayAddBean>{
    EssayAddBean bean=new EssayAddBean();
    @Override
    public EssayAddBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
