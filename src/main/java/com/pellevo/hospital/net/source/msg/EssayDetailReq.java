/*
 * Request shared by the detail, delete and top article sources. Each of them fills the eagerly
 * created EssayDetailBean, and all post it to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.EssayDetailBean;

public class EssayDetailReq extends HttpPostRequest<EssayDetailBean> {
    EssayDetailBean bean=new EssayDetailBean();
    @Override
    public EssayDetailBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
