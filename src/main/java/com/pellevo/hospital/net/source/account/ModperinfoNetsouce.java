/*
 * Sends did, type and faceUrl as an update request; all three are copied into the request bean, so
 * they must be set before getRequest. parseResp reads an ObjectResult whose payload comes from
 * getDocInfo. It then stamps the returned token and type onto that user object.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ModperinfoNetsouce extends AbstractNetSource<ModperinfoData, ModperinfoReq> { 

    public String did;
    public String type;
    public String faceUrl;
    
    @Override
    protected ModperinfoReq getRequest() {
        ModperinfoReq req = new ModperinfoReq();
        req.bean.did = did;
        req.bean.type = type;
        req.bean.faceUrl = faceUrl;
        return req;
    }

    @Override
    protected ModperinfoData parseResp(byte[] bytes) {
    	ModperinfoData data = null;
    	String json = new String(bytes);
		ObjectResult<LoingUserBean> result = (ObjectResult<LoingUserBean>) JsonUtile.json2Obj(json, ObjectResult.class, LoingUserBean.class);
		if (result !=null) {
			data = new ModperinfoData();
			data.data = result.getDocInfo();
			data.code = result.getCode();
			data.msg = result.getMsg();
			// The token and type arrive beside the payload in the reply, so they are copied only
			// when a user object came back.
			if (data.data != null) {
				data.data.setToken(result.getToken());
				data.data.setType(result.getType());
			}
		}
        return data;
    }

}
