/*
 * Updates a medical record. The caller-filled CaseUpdateBean becomes the request's bean, and
 * parseResp takes the updated record from the reply's uMed entry into CasUpdateData.bean. A null
 * parse result gives null data.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.CaseUpdateBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 病历
 * 
 */
public class CasUpdateNetsouce extends
		AbstractNetSource<CasUpdateData, CasUpdateReq> {

	public CaseUpdateBean bean;

	@Override
	protected CasUpdateReq getRequest() {
		CasUpdateReq req = new CasUpdateReq();
		// Uses the caller's object instead of a copy, so fields must be set on bean before
		// getRequest runs.
		req.bean = bean;
		return req;
	}

	@Override
	protected CasUpdateData parseResp(byte[] body) {
		CasUpdateData data = null;
		String resp = new String(body);
		ObjectResult<UserMedicalInfoVo> objectResult = (ObjectResult<UserMedicalInfoVo>) JsonUtile
				.json2Obj(resp, ObjectResult.class, UserMedicalInfoVo.class);
		if (objectResult != null) {
			data = new CasUpdateData();
			data.msg = objectResult.getMsg();
			data.bean = objectResult.getuMed();
			data.code = objectResult.getCode();
		}
		return data;
	}

}
