/*
 * Sends did and dLicenseUrl through setters of RequestPermitBean and parses the reply into the
 * same CaptchaUserBean shape the captcha call uses. Both fields must be set before getRequest
 * runs.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.CaptchaUserBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class PermitNetsouce extends AbstractNetSource<PermitData, PermitReq> { 

    public String did;
    public String dLicenseUrl;
    
    @Override
    protected PermitReq getRequest() {
        PermitReq req = new PermitReq();
        req.bean.setDid(did);
        req.bean.setdLicenseUrl(dLicenseUrl);
        return req;
    }

    @Override
    protected PermitData parseResp(byte[] bytes) {
    	PermitData data = null;
    	String json = new String(bytes);
		// The bean itself supplies code and msg, and it is also stored whole as the payload.
		CaptchaUserBean bean = JsonUtile.json2Obj(json, CaptchaUserBean.class);
		if (bean !=null) {
			data = new PermitData();
			data.data = bean;
			data.code = bean.getCode();
			data.msg = bean.getMsg();
		}
        return data;
    }

}
