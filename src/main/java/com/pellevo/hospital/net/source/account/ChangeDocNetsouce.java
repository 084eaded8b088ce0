/*
 * Switches the session to another doctor and parses the reply into the same LoginData that login
 * uses. getRequest copies did, docId, hosId, clientStr and token into the request bean. parseResp
 * copies the login fields, clientStr included. When docInfo is present, it also pushes the new
 * token and type into docInfo and stores the token as the global doctor token in Constants.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.LoginResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ChangeDocNetsouce extends AbstractNetSource<LoginData, ChangeDocReq> { 

	public long did;
	public String clientStr;
	public String token;
	public String hosId;
	public int docId;

    @Override
    protected ChangeDocReq getRequest() {
    	ChangeDocReq req = new ChangeDocReq();
        req.bean.did = did;
        req.bean.docId = docId;
        req.bean.hosId = hosId;
        req.bean.setClientStr(clientStr);
        req.bean.setToken(token);
        return req;
    }

    @Override
    protected LoginData parseResp(byte[] bytes) {
    	LoginData data = null;
    	String json = new String(bytes);
		LoginResult result = JsonUtile.json2Obj(json, LoginResult.class);
		if(result !=null){
			data = new LoginData();
			data.docInfo = result.getDocInfo();
			data.sysUser = result.getSysUser();
			data.yyysList = result.getYyysList();
			data.code = result.getCode();
			data.msg = result.getMsg();
			//type  1 医生 2 患者 3 管理
			data.type = result.getType();
			data.did = result.getDid();
			data.clientStr = result.getClientStr();
			// Without docInfo the token and type are not applied anywhere, and the global doctor
			// token keeps its previous value.
			if(data.docInfo!=null){
				data.docInfo.setToken(result.getToken());
				data.docInfo.setType(result.getType());
				Constants.setTOKEN_DOC(result.getToken());
			}
		}
        return data;
    }

}
