/*
 * Sends a list of SysDocBean entries as the yyghYyys list of the request body and reads back a
 * bare BaseResult. docs must be set before getRequest is called. The reply has no payload, so only
 * code, msg and succ reach ModifyDoctorAppointmentData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.SysDocBean;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class ModifyDoctorAppointmentNetsource extends AbstractNetSource<ModifyDoctorAppointmentData, ModifyDoctorAppointmentReq> { 

	public List<SysDocBean> docs;
    
    @Override
    protected ModifyDoctorAppointmentReq getRequest() {
        ModifyDoctorAppointmentReq req = new ModifyDoctorAppointmentReq();
        // The request body holds the very same list object as docs.
        req.bean.yyghYyys = docs;
        return req;
    }

    @Override
    protected ModifyDoctorAppointmentData parseResp(byte[] bytes) {
    	ModifyDoctorAppointmentData data = null;
    	String json = new String(bytes);
		BaseResult result = JsonUtile.json2Obj(json, BaseResult.class);
		if(result !=null){
			data = new ModifyDoctorAppointmentData();
			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();
		}
        return data;
    }

}
