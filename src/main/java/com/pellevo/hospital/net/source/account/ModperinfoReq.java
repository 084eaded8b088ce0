/*
 * HttpPostRequest subclass for the profile update: getData returns the ModperinfoBean that
 * ModperinfoNetsouce fills in place, and it is posted to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.ModperinfoBean;

public class ModperinfoReq extends HttpPostRequest<ModperinfoBean> {
    ModperinfoBean bean = new ModperinfoBean(); 

    @Override
    public ModperinfoBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
