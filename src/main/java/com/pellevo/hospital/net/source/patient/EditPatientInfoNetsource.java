/*
 * Edits a patient's details. The public fields are copied one by one into a fresh request bean,
 * and parseResp returns the updated DocPatientVo from the reply's obj entry, or null when the JSON
 * cannot be parsed.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class EditPatientInfoNetsource extends AbstractNetSource<EditPatientInfoData,EditPatientInfoReq>{
	public String did;
	public String dpid;
	public String patId;
	public String groupId;
	public String villageId;
	public String build;
	public String unit;
	public String room;
	public String compliance;
	public String remarks;
	public String ageGroup;
	public String remarkName;
	public String yhxb;
    /**
     * Kept as a long, unlike the string patAge in EditBasicInfoNetsource, and copied into the bean
     * unchanged.
     */
    public long patAge;
    public String clientStr;
	
	@Override
	protected EditPatientInfoReq getRequest() {
		// A new request is built on each call, so values from an earlier call never carry over
		// into the next request's bean.
		EditPatientInfoReq req=new EditPatientInfoReq();
		req.bean.did=did;
		req.bean.dpid=dpid;
		req.bean.patId=patId;
		req.bean.groupId=groupId;
		req.bean.villageId=villageId;
		req.bean.build=build;
		req.bean.unit=unit;
		req.bean.room=room;
		req.bean.compliance=compliance;
		req.bean.remarks=remarks;
		req.bean.ageGroup=ageGroup;
		req.bean.remarkName=remarkName;
        req.bean.yhxb=yhxb;
        req.bean.patAge=patAge;
		return req;
	}
	
	@Override
	protected EditPatientInfoData parseResp(byte[] body) {
		EditPatientInfoData data=null;
		String resp=new String(body);
		ObjectResult<DocPatientVo> objectResult= (ObjectResult<DocPatientVo>) JsonUtile.json2Obj(resp, ObjectResult.class, DocPatientVo.class);
		if(objectResult!=null){
			data=new EditPatientInfoData();
			data.msg=objectResult.getMsg();
			data.code=objectResult.getCode();
			data.bean=objectResult.getObj();
		}
		return data;
	}

}
