/*
 * Carries a ResetMsgDetailsBean that exists from construction, so MsgDetailsNetsouce can set the
 * consult id and page on it before the request is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetMsgDetailsBean;

public class MsgDetailsReq extends HttpPostRequest<ResetMsgDetailsBean> {
    ResetMsgDetailsBean bean = new ResetMsgDetailsBean();

    @Override
    public ResetMsgDetailsBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
