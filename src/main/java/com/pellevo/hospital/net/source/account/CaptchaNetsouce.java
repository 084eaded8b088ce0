/*
 * Requests a captcha for a mobile number and parses the reply into CaptchaData. mobileno, type and
 * ctype are copied into the request's default CaptchaBean, so they must be set before getRequest
 * is called.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.CaptchaUserBean;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class CaptchaNetsouce extends AbstractNetSource<CaptchaData, CaptchaReq> { 

    public String mobileno;
	public String type;
	public String ctype;
    @Override
    protected CaptchaReq getRequest() {
        CaptchaReq req = new CaptchaReq();
        req.bean.mobileno = mobileno;
        req.bean.type = type;
        req.bean.ctype = ctype;
        return req;
    }

    @Override
    protected CaptchaData parseResp(byte[] bytes) {
    	CaptchaData data = null;
    	String json = new String(bytes);
		// The whole reply maps onto CaptchaUserBean, which carries code and msg itself, so no
		// ObjectResult wrapper is involved.
		CaptchaUserBean bean = JsonUtile.json2Obj(json, CaptchaUserBean.class);
		if (bean !=null) {
			data = new CaptchaData();
			data.data = bean;
			data.code = bean.getCode();
			data.msg = bean.getMsg();
		}
        return data;
    }

}
