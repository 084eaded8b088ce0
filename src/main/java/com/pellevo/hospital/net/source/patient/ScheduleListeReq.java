package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetCaseListBean;

/**
 * Wraps a ResetCaseListBean as an HTTP POST to Constants.SEARVICE. ScheduleListNetsouce fills the
 * package-visible bean, and getData returns it unchanged.
 */
public class ScheduleListeReq extends HttpPostRequest<ResetCaseListBean>{
    
 ResetCaseListBean bean = new ResetCaseListBean(); 
    
    
    @Override
    public ResetCaseListBean getData() {
        return bean;
    }
    
    @Override
    protected String getUrl() {
        
        return Constants.SEARVICE;
    }
    
}
