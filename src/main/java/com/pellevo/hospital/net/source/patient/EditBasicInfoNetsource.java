/*
 * Saves a patient's basic details. getRequest copies the public string fields into the bean of one
 * long-lived request, and parseResp returns the updated DocPatientVo taken from the reply's obj
 * entry, or null when parsing fails.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class EditBasicInfoNetsource extends AbstractNetSource<EditBasicInfoData,EditBasicInfoReq>{
	public String dpId;
	public String patId;
	public String yyxm;
	public String faceUrl;
	public String yhxb;
	public String patAge;
	public String cityAreaId;
	
	/**
	 * Created once and reused, so each getRequest call overwrites the same bean, and anyone
	 * holding req sees the latest values.
	 */
	public EditBasicInfoReq req=new EditBasicInfoReq();
	@Override
	protected EditBasicInfoReq getRequest() {
		req.bean.patId=patId;
		req.bean.dpId=dpId;
		// yyxm is written into the bean's hzxm field.
		req.bean.hzxm=yyxm;
		req.bean.faceUrl=faceUrl;
        req.bean.yhxb=yhxb;
        req.bean.patAge=patAge;
		req.bean.cityAreaId=cityAreaId;
		return req;
	}
	
	@Override
	protected EditBasicInfoData parseResp(byte[] body) {
		EditBasicInfoData data=null;
		String resp=new String(body);
		ObjectResult<DocPatientVo> objectResult= (ObjectResult<DocPatientVo>) JsonUtile.json2Obj(resp, ObjectResult.class, DocPatientVo.class);
		if(objectResult!=null){
			data=new EditBasicInfoData();
			data.msg=objectResult.getMsg();
			data.code=objectResult.getCode();
			data.bean=objectResult.getObj();
		}
		return data;
	}

}
