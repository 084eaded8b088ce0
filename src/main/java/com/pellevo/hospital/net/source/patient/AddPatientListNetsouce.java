/*
 * Requests a page of the add-patient list. getRequest passes page, did and pStatus through the
 * bean setters. parseResp maps the reply's list, code, msg and succ into AddPatientListData, and
 * returns null when the JSON parse yields nothing.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AddPatientListNetsouce extends AbstractNetSource<AddPatientListData, AddPatientListReq>{
	public String did;
	public int page;
	public boolean isNexPage;
	public boolean firstPage;
	public String pStatus;
	public String patId;


	@Override
	protected AddPatientListReq getRequest() {
		AddPatientListReq req=new AddPatientListReq();
		req.bean.setPage(page);
		req.bean.setDid(did);
		req.bean.setpStatus(pStatus);
		return req;
	}

	@Override
	protected AddPatientListData parseResp(byte[] body) {
		AddPatientListData data=null;
		String resp=new String(body);
		// json2Obj is given HosAddres as the element class for the generic ObjectListResult; the
		// unchecked cast restores the type parameter.
		ObjectListResult<HosAddres> objectResult=(ObjectListResult<HosAddres>) JsonUtile.json2Obj(resp, ObjectListResult.class,HosAddres.class);
		if(objectResult!=null){
			data=new AddPatientListData();
			data.data = objectResult.getList();
			data.code=objectResult.getCode();
			data.msg=objectResult.getMsg();
			data.succ= objectResult.isSucc();
			// The paging flags go onto this source, not onto the returned data. Without a
			// paginator they keep their values from the previous call.
			Paginator p=objectResult.getPaginator();
			if(p!=null){
				isNexPage=p.isHasNextPage();
				firstPage=p.isFirstPage();
			}
		}
		return data;
	}

}
