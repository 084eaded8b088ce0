/*
 * Holds a RobBeanReq created with the request so MsgRobNetsouce can set its ids; getData returns
 * it, and getUrl gives Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.RobBeanReq;

public class MsgRobReq extends HttpPostRequest<RobBeanReq> {
    RobBeanReq bean = new RobBeanReq();

    @Override
    public RobBeanReq getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
