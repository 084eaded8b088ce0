/*
 * Deletes one medical record by mInfoId, which must be set before getRequest runs. parseResp reads
 * a plain BaseResult, so only code and msg come back, and it returns null when parsing fails.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 *  删除病历
 *
 */

public class CasDeleteNetsouce extends
		AbstractNetSource<CasDeleteData, CasDeleteReq> {

	/**
	 * Record id, passed to the request bean through setmInfoId.
	 */
	public String mInfoId;

	@Override
	protected CasDeleteReq getRequest() {
		CasDeleteReq req = new CasDeleteReq();
		req.bean.setmInfoId(mInfoId);
		return req;
	}

	@Override
	protected CasDeleteData parseResp(byte[] body) {
		CasDeleteData data = null;
		String resp = new String(body);
		BaseResult objectResult = JsonUtile.json2Obj(resp,
				BaseResult.class);
		if (objectResult != null) {
			data = new CasDeleteData();
			data.msg = objectResult.getMsg();
			data.code = objectResult.getCode();
		}
		return data;
	}

}
