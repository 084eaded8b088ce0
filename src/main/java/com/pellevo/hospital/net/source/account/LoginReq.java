/*
 * HttpPostRequest subclass for login: getData returns the LoginBean that LoginNetsouce fills with
 * mobileno and pwd, and it is sent to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.LoginBean;

public class LoginReq extends HttpPostRequest<LoginBean> {
    LoginBean bean = new LoginBean(); 

    @Override
    public LoginBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
