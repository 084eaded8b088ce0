/*
 * Requests a page of UserRateVo entries: getRequest copies hosId, did, docId and page into a new
 * UserRateReq, and parseResp maps the UserRateResult reply into UserRateData. Besides returning
 * data, parseResp rewrites the isNexPage and firstPage fields from the reply's paginator, so those
 * flags describe the last parsed reply.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserRateResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class UserRateNetsouce extends AbstractNetSource<UserRateData, UserRateReq> {

	public long did;
	public int docId;
	public String hosId;
	public boolean isNexPage;
	public boolean firstPage;
	public int page;

	@Override
	protected UserRateReq getRequest() {
		UserRateReq rateReq = new UserRateReq();
		rateReq.bean.hosId=hosId;
		rateReq.bean.did=did;
		rateReq.bean.docId=docId;
		rateReq.bean.setPage(page);
		return rateReq;
	}

	@Override
	protected UserRateData parseResp(byte[] response) {
		UserRateData rateData = null;
		String jsonstring = new String(response);
		UserRateResult result = JsonUtile.json2Obj(jsonstring, UserRateResult.class);
		if (result != null) {
			rateData = new UserRateData();
			rateData.list = result.getList();
			rateData.userRateVo = result.getUserRate();
			rateData.code=result.getCode();
			rateData.msg=result.getMsg();
			Paginator paginator = result.getPaginator();
			// Without a paginator both flags keep their previous values: false before any reply,
			// or whatever the last paginated reply set.
			if (paginator != null) {
				isNexPage = paginator.isHasNextPage();
				firstPage = paginator.isFirstPage();
			}
		}
		return rateData;
	}

}
