/*
 * Sends a doctor's changed out-call entries for a hospital and parses back a list of
 * OutCallTimeResult. list, docId and hosId must be set before getRequest, which passes them
 * through setters on the request's public req body. parseResp reads an ObjectListResult rather
 * than an ObjectResult, so the payload comes from getList.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.OutCallChangeBean;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

public class OutCallChangeNetsouce extends AbstractNetSource<OutCallChangeData, OutCallChangeReq> { 
	public List<OutCallChangeBean> list;
	public String docId;
	public String hosId;
    
    @Override
    protected OutCallChangeReq getRequest() {
        OutCallChangeReq req = new OutCallChangeReq();
        req.req.setDocZuozhen(list);
        req.req.setDocId(docId);
        req.req.setHosId(hosId);
        return req;
    }

    @Override
    protected OutCallChangeData parseResp(byte[] bytes) {
    	OutCallChangeData data = null;
    	String json = new String(bytes);
		ObjectListResult<OutCallTimeResult> result = (ObjectListResult<OutCallTimeResult>) JsonUtile.json2Obj(json, ObjectListResult.class, OutCallTimeResult.class);
		// When parsing yields null, the data is null; otherwise whatever list getList returns,
		// empty or not, is stored unchanged.
		if (result !=null) {
			data = new OutCallChangeData();
			data.data = result.getList();
			data.code = result.getCode();
			data.msg = result.getMsg();
			data.succ = result.isSucc();
		}
        return data;
    }

}
