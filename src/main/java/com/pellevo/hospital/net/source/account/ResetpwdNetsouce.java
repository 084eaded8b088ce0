/*
 * Changes a password from pwd, did and newpwd, which are copied into ResetpwdReq's bean when
 * getRequest runs. The reply is parsed exactly as for password recovery, reusing FindpwdData with
 * a String payload plus code, msg and succ.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ResetpwdNetsouce extends AbstractNetSource<FindpwdData, ResetpwdReq> { 

    public String pwd;
    public String did;
    public String newpwd;
    
    @Override
    protected ResetpwdReq getRequest() {
        ResetpwdReq req = new ResetpwdReq();
        req.bean.pwd = pwd;
        req.bean.did = did;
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
