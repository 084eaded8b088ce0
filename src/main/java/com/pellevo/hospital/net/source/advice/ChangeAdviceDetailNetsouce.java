/*
 * Sends one advice record built from six public fields and returns the server's AdviceResult.
 * getRequest copies service, adviceContent, did, typeId, adviceType and adviceId into a new
 * ChangeAdviceDetailReq. parseResp reads the reply as an ObjectResult of AdviceResult into
 * ChangeAdviceData.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ChangeAdviceDetailNetsouce extends AbstractNetSource<ChangeAdviceData, ChangeAdviceDetailReq> {
	public String service;
	public String adviceContent;
	public String did;
	/**
	 * typeId is a boxed Integer, unlike the String fields, so an unset typeId reaches setTypeId as
	 * null.
	 */
	public Integer typeId;
	public String adviceType;
	public String adviceId;

	@Override
	protected ChangeAdviceDetailReq getRequest() {
		ChangeAdviceDetailReq detailReq = new ChangeAdviceDetailReq();
		detailReq.bean.setService(service);
		detailReq.bean.setAdviceContent(adviceContent);
		detailReq.bean.setDid(did);
		detailReq.bean.setTypeId(typeId);
		detailReq.bean.setAdviceType(adviceType);
		detailReq.bean.setAdviceId(adviceId);
		return detailReq;
	}

	@Override
	protected ChangeAdviceData parseResp(byte[] response) {
		ChangeAdviceData detailData = null;
		String jsonstring = new String(response);
		ObjectResult<AdviceResult> result = (ObjectResult<AdviceResult>) JsonUtile.json2Obj(jsonstring,
				ObjectResult.class, AdviceResult.class);
		// A null parse result gives a null ChangeAdviceData, so callers test the returned object
		// before reading obj.
		if (result != null) {
			detailData = new ChangeAdviceData();
			detailData.obj = result.getObj();
			detailData.code = result.getCode();
			detailData.msg = result.getMsg();
		}
		return detailData;
	}

}
