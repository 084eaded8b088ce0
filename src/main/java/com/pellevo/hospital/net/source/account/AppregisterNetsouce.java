/*
 * Builds an app-register request from the caller-set appregisterBean and parses the JSON reply
 * into AppregisterData. The bean must be assigned before getRequest runs, because it goes into the
 * request by reference and replaces the request's default bean.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AppregisterNetsouce extends AbstractNetSource<AppregisterData, AppregisterReq> { 

    public AppregisterBean appregisterBean;
    
    @Override
    protected AppregisterReq getRequest() {
        AppregisterReq req = new AppregisterReq();
    	req.bean = appregisterBean;
        return req;
    }

    @Override
    protected AppregisterData parseResp(byte[] bytes) {
    	AppregisterData data = null;
    	String json = new String(bytes);
		ObjectResult<LoingUserBean> result = (ObjectResult<LoingUserBean>) JsonUtile.json2Obj(json, ObjectResult.class, LoingUserBean.class);
		// The payload is read through getDocInfo rather than getObj, and only data, code and msg
		// are copied across.
		if (result !=null) {
			data = new AppregisterData();
			data.data = result.getDocInfo();
			data.code = result.getCode();
			data.msg = result.getMsg();
		}
        return data;
    }

}
