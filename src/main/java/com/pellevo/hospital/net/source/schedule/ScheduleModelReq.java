/*
 * Wraps a ScheduleModleBean as the POST payload addressed to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.schedule;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ScheduleModleBean;

public class ScheduleModelReq extends HttpPostRequest<ScheduleModleBean> {
    /**
     * Returned by every getData call, so did and modleId land on this one object.
     */
    ScheduleModleBean bean = new ScheduleModleBean();

    @Override
    public ScheduleModleBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }

}
