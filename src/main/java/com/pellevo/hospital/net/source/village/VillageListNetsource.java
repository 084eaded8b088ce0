/*
 * Posts the did value and parses the JSON reply into VillageListData, returning null when parsing
 * fails.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 获取医生所属村list
 */
public class VillageListNetsource extends AbstractNetSource<VillageListData, VillageListReq> {

	/**
	 * Copied into the request bean when getRequest runs.
	 */
	public String did;

	@Override
	protected VillageListReq getRequest() {
		VillageListReq req = new VillageListReq();
		req.bean.setDid(did);
		return req;
	}

	@Override
	protected VillageListData parseResp(byte[] body) {
		VillageListData data = null;
		// Decoded with the platform default charset.
		String requestString = new String(body);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ObjectListResult<Village> result = (ObjectListResult) JsonUtile
				.json2Obj(requestString, ObjectListResult.class, Village.class);
		if(result != null){
			data = new VillageListData();
			// Unlike the area-list and village-change sources, this one also copies the success
			// flag from the wrapper.
			data.data = result.getList();
			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();
		}
		return data;
	}

}
