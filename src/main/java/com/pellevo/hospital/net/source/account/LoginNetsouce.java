/*
 * Logs in with mobileno and pwd and turns the JSON reply into LoginData. After copying the common
 * fields, parseResp checks the returned type string. It then stores the token on the matching user
 * object and in the matching global token in Constants.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.LoginResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class LoginNetsouce extends AbstractNetSource<LoginData, LoginReq> { 

    public String mobileno;
    public String pwd;
    
    @Override
    protected LoginReq getRequest() {
        LoginReq req = new LoginReq();
        req.bean.mobileno = mobileno;
        req.bean.pwd = pwd;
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
			// Type "1" routes the token and type to docInfo and to the global doctor token; any
			// other value, including null, skips this block.
			if("1".equals(data.type)){
			    data.docInfo.setToken(result.getToken());
			    data.docInfo.setType(result.getType());
			    Constants.setTOKEN_DOC(result.getToken());
			}
			// Type "3" routes them to sysUser and Constants.setTOKEN_AID instead; other types set
			// no token at all.
			if("3".equals(data.type)){
			    data.sysUser.setToken(result.getToken());
			    data.sysUser.setType(result.getType());
			    Constants.setTOKEN_AID(result.getToken());
			}
		}
        return data;
    }

}
