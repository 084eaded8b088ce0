/*
 * Wraps an UpdateAddListBean as an HTTP POST to Constants.SEARVICE. UpdateAddPatientListNetsouce
 * fills the package-visible bean, and getData returns that instance.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.UpdateAddListBean;

public class UpdateAddPatientListReq extends HttpPostRequest<UpdateAddListBean>{
    
    
 UpdateAddListBean bean = new UpdateAddListBean(); 
    
   
    
    @Override
    public UpdateAddListBean getData() {
        return bean;
    }
    
    @Override
    protected String getUrl() {
        
        return Constants.SEARVICE;
    }
   

}
