/*
 * Wraps a ResetScheduleDeleteBean as an HTTP POST to Constants.SEARVICE. ScheduleDeleteNetsouce
 * fills the package-visible bean directly, and getData returns that same instance.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetScheduleDeleteBean;

public class ScheduleDeleteReq extends HttpPostRequest<ResetScheduleDeleteBean>{
    
 ResetScheduleDeleteBean bean = new ResetScheduleDeleteBean(); 
    
    
    @Override
    public ResetScheduleDeleteBean getData() {
        return bean;
    }
    
    @Override
    protected String getUrl() {
        
        return Constants.SEARVICE;
    }
    
}
