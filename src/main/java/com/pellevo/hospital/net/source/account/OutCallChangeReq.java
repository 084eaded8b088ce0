/*
 * HttpPostRequest subclass for the out-call change. Unlike the other request classes here, its
 * body field is public and is filled through setters, after which getData returns it for
 * Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.OutCallChangeListReq;

public class OutCallChangeReq extends HttpPostRequest<OutCallChangeListReq> {
    public OutCallChangeListReq req = new OutCallChangeListReq();

    @Override
    public OutCallChangeListReq getData() {
        return req;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
