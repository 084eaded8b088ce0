/*
 * Fetches a patient's medical records. getRequest copies patId and page into the bean, with isPage
 * fixed to "N". parseResp builds CaseListData from the list, code and msg, or returns null when
 * parsing fails.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 
 * 获取所有病历信息
 * 
 *
 */
public class CaseListNetsouce extends
		AbstractNetSource<CaseListData, CasListeReq> {
	/**
	 * Boxed Long, so it can be left null; it is handed to setPatId as is.
	 */
	public Long patId;
	public int page;
	public boolean isNexPage;
	public boolean firstPage;

	@Override
	protected CasListeReq getRequest() {
		CasListeReq req = new CasListeReq();
		req.bean.setPatId(patId);
		req.bean.setIsPage("N");
		req.bean.setPage(page);
		return req;
	}

	@Override
	protected CaseListData parseResp(byte[] body) {
		CaseListData data = null;
		String resp = new String(body);
		ObjectListResult<UserMedicalInfoVo> objectResult = (ObjectListResult<UserMedicalInfoVo>) JsonUtile
				.json2Obj(resp, ObjectListResult.class, UserMedicalInfoVo.class);
		if (objectResult != null) {
			data = new CaseListData();
			data.msg = objectResult.getMsg();
			data.code = objectResult.getCode();
			data.list = objectResult.getList();
			// The paging flags are written to this source only when the reply has a paginator;
			// otherwise the values from the previous call remain.
			Paginator p = objectResult.getPaginator();
			if (p != null) {
				isNexPage = p.isHasNextPage();
				firstPage = p.isFirstPage();
			}
		}
		return data;
	}

}
