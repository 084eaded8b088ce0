/*
 * Holds the consult-list filters in a ResetMsgListBean made with the request; getData returns that
 * bean, which is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetMsgListBean;

public class MsgListReq extends HttpPostRequest<ResetMsgListBean> {
    ResetMsgListBean bean = new ResetMsgListBean();

    @Override
    public ResetMsgListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
