/*
 * Wraps a ResetPushBean as an HTTP POST to Constants.SEARVICE. PushNetsouce sets the
 * package-visible bean, and getData returns it.
 */
package com.pellevo.hospital.net.source.push;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ResetPushBean;

public class PushReq extends HttpPostRequest<ResetPushBean>{
    
 ResetPushBean bean = new ResetPushBean(); 
    
    
    @Override
    public ResetPushBean getData() {
        return bean;
    }
    
    @Override
    protected String getUrl() {
        
        return Constants.SEARVICE;
    }
    
}
