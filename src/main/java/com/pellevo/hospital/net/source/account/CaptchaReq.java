/*
 * HttpPostRequest subclass for captcha: getData returns the CaptchaBean that CaptchaNetsouce fills
 * field by field, and the request goes to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.CaptchaBean;

public class CaptchaReq extends HttpPostRequest<CaptchaBean> {
    CaptchaBean bean = new CaptchaBean(); 

    @Override
    public CaptchaBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
    
}
