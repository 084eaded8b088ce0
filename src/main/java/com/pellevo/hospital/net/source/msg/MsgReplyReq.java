/*
 * Wraps a ResetMsgReplyBean created with the request so MsgReplyNetsouce can fill it through
 * setters; the data is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetMsgReplyBean;

public class MsgReplyReq extends HttpPostRequest<ResetMsgReplyBean> {
    ResetMsgReplyBean bean = new ResetMsgReplyBean();

    @Override
    public ResetMsgReplyBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
