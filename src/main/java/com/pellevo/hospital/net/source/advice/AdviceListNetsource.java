/*
 * Fetches AdviceResult entries filtered by did and typeId. getRequest copies both strings into a
 * new GetAdviceListReq through its bean's setters. parseResp reads the reply as an
 * ObjectListResult of AdviceResult and moves msg, code and list into AdviceListData.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AdviceListNetsource extends AbstractNetSource<AdviceListData, GetAdviceListReq> {
	public String did;
	public String typeId;

	@Override
	protected GetAdviceListReq getRequest() {
		GetAdviceListReq listReq = new GetAdviceListReq();
		listReq.bean.setDid(did);
		listReq.bean.setTypeId(typeId);
		return listReq;
	}

	@Override
	protected AdviceListData parseResp(byte[] response) {
		AdviceListData listData = null;
		// The response bytes become text through the platform default charset before JSON parsing.
		String jsonstring = new String(response);
		ObjectListResult<AdviceResult> list = (ObjectListResult<AdviceResult>) JsonUtile.json2Obj(jsonstring,
				ObjectListResult.class, AdviceResult.class);
		if (list != null) {
			listData = new AdviceListData();
			listData.msg = list.getMsg();
			listData.code = list.getCode();
			listData.list = list.getList();
		}
		return listData;
	}

}
