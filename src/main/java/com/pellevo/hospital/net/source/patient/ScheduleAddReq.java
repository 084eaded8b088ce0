/*
 * Wraps a RequestScheduleAddBean as an HTTP POST to Constants.SEARVICE. Callers fill the
 * package-visible bean before sending, and getData hands back that same instance.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.RequestScheduleAddBean;

public class ScheduleAddReq extends HttpPostRequest<RequestScheduleAddBean>{
    
 RequestScheduleAddBean bean = new RequestScheduleAddBean(); 
    
    
    @Override
    public RequestScheduleAddBean getData() {
        return bean;
    }
    
    @Override
    protected String getUrl() {
        
        return Constants.SEARVICE;
    }
    
}
