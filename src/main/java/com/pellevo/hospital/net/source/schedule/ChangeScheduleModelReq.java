/*
 * Wraps a ChangeScheduleModleBean as the POST body for Constants.SEARVICE, the same URL every
 * request class here uses.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ChangeScheduleModleBean;

public class ChangeScheduleModelReq extends HttpPostRequest<ChangeScheduleModleBean> {
    /**
     * Single bean per request object, returned by getData.
     */
    ChangeScheduleModleBean bean = new ChangeScheduleModleBean();

    @Override
    public ChangeScheduleModleBean getData(){
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }

}
