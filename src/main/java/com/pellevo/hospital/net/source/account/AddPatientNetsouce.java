/*
 * Sends an add-patient request and turns the JSON reply into AddPatientData. A caller sets the
 * public bean before the request is built. getRequest hands that bean to a fresh AddPatientReq.
 * parseResp maps code, msg, succ and the obj payload out of ObjectResult.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.AddPatBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AddPatientNetsouce extends AbstractNetSource<AddPatientData, AddPatientReq> { 

    public AddPatBean bean;
    
    @Override
    protected AddPatientReq getRequest() {
        AddPatientReq req = new AddPatientReq();
    	// This swaps out the request's own empty AddPatBean for the caller's object, so the
    	// request holds that same instance.
    	req.bean = bean;
        return req;
    }

    @Override
    protected AddPatientData parseResp(byte[] bytes) {
    	AddPatientData data = null;
    	String json = new String(bytes);
		ObjectResult<DocPatientVo> result = (ObjectResult<DocPatientVo>) JsonUtile.json2Obj(json, ObjectResult.class, DocPatientVo.class);
		// When parsing yields null, the method returns null rather than an empty data object.
		if (result !=null) {
			data = new AddPatientData();
			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();
			data.data = result.getObj();
		}
        return data;
    }

}
