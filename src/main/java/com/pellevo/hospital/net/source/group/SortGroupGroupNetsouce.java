/*
 * Sends a new group order and reads back the group list: getRequest copies groupIds, did, docId,
 * hosId and clientStr into a SortGroupReq payload, and parseResp fills a GroupData with the list,
 * the status fields and clientStr, or returns null when parsing gives null.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

import java.util.List;

/**
 * 分组排序
 */

public class SortGroupGroupNetsouce extends
		AbstractNetSource<GroupData, SortGroupReq> {
	public Long did;
	public Integer docId;
	public String hosId;
	public List<String> groupIds;
	public String clientStr;

	@Override
	protected SortGroupReq getRequest() {
		SortGroupReq bean = new SortGroupReq();
		bean.bean.setGroupIds(groupIds);
		bean.bean.setDid(did);
		bean.bean.setDocId(docId);
		bean.bean.setHosId(hosId);
		bean.bean.setClientStr(clientStr);
		return bean;
	}

	@Override
	protected GroupData parseResp(byte[] json) {
		GroupData gd = null;
		String strJson = new String(json);
		ObjectListResult<GroupBean> pr = JsonUtile.json2Obj(strJson,
				ObjectListResult.class, GroupBean.class);
		if (pr != null) {
			gd = new GroupData();
			// Unlike GroupNetsouce, an empty list is passed on as is, with no placeholder group.
			gd.data = pr.getDocPatGroupList();
			gd.code = pr.getCode();
			gd.msg = pr.getMsg();
			gd.succ = pr.isSucc();
			gd.clientStr = pr.getClientStr();
		}
		return gd;
	}
}
