/*
 * Fetches schedule entries for one docId and hosId pair. getRequest passes both strings to the
 * SchemeBean setters of a new WsSchemeListReq. parseResp reads the reply as an ObjectListResult of
 * OutCallTimeResult and copies its list, code, msg and succ into WsSchemeListData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class WsSchemeBeanListNetsouce extends
 AbstractNetSource<WsSchemeListData, WsSchemeListReq> {
	
	public String docId;
	public String hosId;
	@Override
	protected WsSchemeListReq getRequest() {
		WsSchemeListReq schemeListReq=new WsSchemeListReq();
		schemeListReq.bean.setDocId(docId);
		schemeListReq.bean.setHosId(hosId);
		return schemeListReq;
	}

	@Override
	protected WsSchemeListData parseResp(byte[] response) {
		WsSchemeListData schemeListData=null;
		String jsonstring=new String(response);
		ObjectListResult<OutCallTimeResult> result=(ObjectListResult<OutCallTimeResult>) JsonUtile.json2Obj(jsonstring, ObjectListResult.class, OutCallTimeResult.class);
		// When json2Obj returns null, this returns null rather than a data object with an empty
		// list.
		if(result!=null){
			schemeListData=new WsSchemeListData();
			schemeListData.data= result.getList();
			schemeListData.code=result.getCode();
			schemeListData.msg=result.getMsg();
			schemeListData.succ=result.isSucc();
		}
		return schemeListData;
	}

}
