/*
 * Builds a POST request carrying cityAreaId and turns the JSON reply into AreaListData; the base
 * source calls getRequest to send and parseResp on the body.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.CityArea;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 获取辖区list
 */
public class AreaListNetsource extends AbstractNetSource<AreaListData, AreaListReq> {

	/**
	 * Read only when getRequest runs, so set it before the request is made.
	 */
	public String cityAreaId;

	@Override
	protected AreaListReq getRequest() {
		AreaListReq req = new AreaListReq();
		req.bean.setCityAreaId(cityAreaId);
		return req;
	}

	@Override
	protected AreaListData parseResp(byte[] body) {
		AreaListData data = null;
		String requestString = new String(body);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ObjectListResult<CityArea> result = (ObjectListResult) JsonUtile
				.json2Obj(requestString, ObjectListResult.class, CityArea.class);
		// An unparseable body gives a null result rather than an empty list.
		if(result != null){
			data = new AreaListData();
			data.msg = result.getMsg();
			data.code = result.getCode();
			data.list = result.getList();
		}
		return data;
	}

}
