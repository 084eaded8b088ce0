/*
 * HttpPostRequest subclass for adding a patient: getData supplies the AddPatBean body, and getUrl
 * returns the Constants.SEARVICE URL that every request class here uses.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AddPatBean;

public class AddPatientReq extends HttpPostRequest<AddPatBean> {
    AddPatBean bean = new AddPatBean(); 

    @Override
    public AddPatBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
