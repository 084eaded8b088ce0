/*
 * Holds the page number and doctor info id in a RequestEssayListBean created with the request;
 * getData returns that same bean, which is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.RequestEssayListBean;

public class EssayListReq extends HttpPostRequest<RequestEssayListBean>{
    RequestEssayListBean bean=new RequestEssayListBean();
    @Override
    public RequestEssayListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
