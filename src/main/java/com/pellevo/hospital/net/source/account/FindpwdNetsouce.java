/*
 * Sends a password-recovery request built from mobileno, captcha and newpwd, which must be set
 * before getRequest copies them into FindpwdReq's bean. parseResp reads the JSON as an
 * ObjectResult with a String payload. It copies that payload, together with code, msg and succ,
 * into FindpwdData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class FindpwdNetsouce extends AbstractNetSource<FindpwdData, FindpwdReq> { 

    public String mobileno;
    public String captcha;
    public String newpwd;
    
    @Override
    protected FindpwdReq getRequest() {
        FindpwdReq req = new FindpwdReq();
        req.bean.mobileno = mobileno;
        req.bean.captcha = captcha;
        req.bean.newpwd = newpwd;
        return req;
    }

    @Override
    protected FindpwdData parseResp(byte[] bytes) {
    	FindpwdData data = null;
    	String json = new String(bytes);
		ObjectResult<String> result = (ObjectResult<String>) JsonUtile.json2Obj(json, ObjectResult.class, String.class);
		// When parsing yields null, the returned FindpwdData is null too.
		if (result !=null) {
			data = new FindpwdData();
			data.data = result.getDocInfo();
			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();
		}
        return data;
    }

}
