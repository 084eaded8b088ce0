/*
 * Sends a POST with service name, village name, village id and did, and maps the JSON reply to
 * ChangeVillageData.
 */
package com.pellevo.hospital.net.source.village;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ChangeVillageDetailNetsouce extends AbstractNetSource<ChangeVillageData, ChangeVillageDetailReq> {
	/**
	 * All four fields are read only when getRequest runs, so assign them before the request is
	 * made.
	 */
	public String service;
	public String villageName;
	public Long villageId;
	public String did;

	@Override
	protected ChangeVillageDetailReq getRequest() {
		ChangeVillageDetailReq req = new ChangeVillageDetailReq();
		req.bean.setService(service);
		req.bean.setVillageName(villageName);
		req.bean.setVillageId(villageId);
		req.bean.setDid(did);
		return req;
	}

	@Override
	protected ChangeVillageData parseResp(byte[] body) {

		ChangeVillageData data = null;
		String requestString = new String(body);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ObjectResult<Village> result = (ObjectResult) JsonUtile.json2Obj(requestString,
				ObjectResult.class, Village.class);
		// A null parse result yields a null return; otherwise obj, code and msg are copied from
		// the wrapper.
		if (result != null) {
			data = new ChangeVillageData();
			data.obj = result.getObj();
			data.code = result.getCode();
			data.msg = result.getMsg();

		}
		return data;
	}

}
