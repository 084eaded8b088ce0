/*
 * Fetches one record keyed by did: getRequest copies the public did field into a new SeeDocReq,
 * and parseResp turns the raw response bytes into a SeeDocData. Because did is read only when the
 * request is built, the caller sets it before that point.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class SeeDocNetsouce extends AbstractNetSource<SeeDocData, SeeDocReq> {
	
	public long did;
	
	@Override
	protected SeeDocReq getRequest() {
		SeeDocReq seeDocReq=new SeeDocReq();
		seeDocReq.bean.did=did;
		return seeDocReq;
	}

	@Override
	protected SeeDocData parseResp(byte[] response) {
		SeeDocData seeDocData=null;
		String jsonstring=new String(response);
		// The JSON is read as an ObjectResult typed to LoingUserBean; if json2Obj returns null,
		// the method returns null instead of a SeeDocData.
		ObjectResult<LoingUserBean> result =(ObjectResult<LoingUserBean>) JsonUtile.json2Obj(jsonstring, ObjectResult.class, LoingUserBean.class);
		if(result!=null){
			seeDocData=new SeeDocData();
			seeDocData.data=result.getDocInfo();
			seeDocData.code=result.getCode();
			seeDocData.msg=result.getMsg();
			seeDocData.succ=result.isSucc();
		}
		return seeDocData;
	}

}
