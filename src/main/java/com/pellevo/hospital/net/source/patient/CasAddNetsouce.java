/*
 * Adds a medical record. The caller fills bean, getRequest hands that same object to a new
 * CasAddReq, and parseResp reads the saved record from the reply's uMed entry.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.ResetCaseAddBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 *  添加病历
 *
 */

public class CasAddNetsouce extends
		AbstractNetSource<CasAddData, CasAddReq> {

	public ResetCaseAddBean bean;

	@Override
	protected CasAddReq getRequest() {
		CasAddReq req = new CasAddReq();
		// Replaces the request's default empty bean, so getData then returns the caller's object
		// itself, not a copy.
		req.bean = bean;
		return req;
	}

	@Override
	protected CasAddData parseResp(byte[] body) {
		CasAddData data = null;
		String resp = new String(body);
		 ObjectResult<UserMedicalInfoVo> objectResult = (ObjectResult<UserMedicalInfoVo>) JsonUtile
		 .json2Obj(resp, ObjectResult.class, UserMedicalInfoVo.class);
		if (objectResult != null) {
			data = new CasAddData();
			data.msg = objectResult.getMsg();
			data.code = objectResult.getCode();
			data.data = objectResult.getuMed();
		}
		return data;
	}

}
