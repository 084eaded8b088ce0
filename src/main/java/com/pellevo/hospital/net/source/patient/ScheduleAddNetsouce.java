/*
 * Adds schedule entries. The caller's RequestScheduleAddBean becomes the request's bean, and
 * parseResp reads the resulting DocSchedule entries from the reply's dsList rather than its
 * generic list. It returns null when the JSON parse yields nothing.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.request.RequestScheduleAddBean;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 添加排班
 *
 */
public class ScheduleAddNetsouce extends AbstractNetSource<ScheduleAddData, ScheduleAddReq>{
	
	public RequestScheduleAddBean bean;

	@Override
	protected ScheduleAddReq getRequest() {
		ScheduleAddReq req=new ScheduleAddReq();
		// The caller's bean object itself is used, so it must be filled before getRequest runs.
		req.bean=this.bean;
		return req;
	}

	@Override
	protected ScheduleAddData parseResp(byte[] body) {
		ScheduleAddData data=null;
		String resp=new String(body);
		ObjectListResult<DocSchedule> objectResult=(ObjectListResult<DocSchedule>) JsonUtile.json2Obj(resp, ObjectListResult.class,DocSchedule.class);
		if(objectResult!=null){
			data=new ScheduleAddData();
			data.msg=objectResult.getMsg();
			data.code=objectResult.getCode();
			data.list=objectResult.getDsList();
		}	
		return data;
	}

}
