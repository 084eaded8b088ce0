/*
 * Sends mobileno and pwd in a LoginBean and parses the reply into PatientGroupData. The user
 * object comes from docInfo, and the reply's top-level token and type are then stored on it. A
 * null parse result gives null data.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 加入会诊组
 * 
 */
public class PatientGroupNetsouce extends
		AbstractNetSource<PatientGroupData, PatientGroupReq> {

	public String mobileno;
	public String pwd;

	@Override
	protected PatientGroupReq getRequest() {
		PatientGroupReq req = new PatientGroupReq();
		req.bean.mobileno = mobileno;
		req.bean.pwd = pwd;
		return req;
	}

	@Override
	protected PatientGroupData parseResp(byte[] body) {
		PatientGroupData data = null;
		String resp = new String(body);
		ObjectResult<LoingUserBean> objectResult = (ObjectResult<LoingUserBean>) JsonUtile
				.json2Obj(resp, ObjectResult.class, LoingUserBean.class);
		if (objectResult != null) {
			data = new PatientGroupData();
			data.data = objectResult.getDocInfo();
			data.code = objectResult.getCode();
			data.msg = objectResult.getMsg();
			// a failed response carries no docInfo
			if (data.data != null) {
				data.data.setToken(objectResult.getToken());
				data.data.setType(objectResult.getType());
			}
		}
		return data;
	}

}
