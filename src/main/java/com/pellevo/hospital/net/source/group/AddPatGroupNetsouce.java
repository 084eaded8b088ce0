/*
 * Adds patients to a doctor's group and reads back the resulting group list: getRequest copies the
 * five public fields into a new AddPatGroupReq payload, and parseResp fills a GroupData from the
 * reply.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 患者加入分组
 */

public class AddPatGroupNetsouce extends
		AbstractNetSource<GroupData, AddPatGroupReq> {
	public int docId;
	public String did;
	public String hosId;
	public String patIds;
	public String groupId;

	@Override
	protected AddPatGroupReq getRequest() {
		AddPatGroupReq bean = new AddPatGroupReq();
		bean.bean.setDid(did);
		bean.bean.setDocId(docId);
		bean.bean.setHosId(hosId);
		bean.bean.setGroupId(groupId);
		bean.bean.setPatIds(patIds);
		return bean;
	}

	@Override
	protected GroupData parseResp(byte[] json) {
		GroupData gd = null;
		String strJson = new String(json);
		// GroupBean is passed as the element type of the ObjectListResult, and gd stays null if
		// json2Obj returns null.
		ObjectListResult<GroupBean> pr = JsonUtile.json2Obj(strJson,
				ObjectListResult.class, GroupBean.class);
		if (pr != null) {
			gd = new GroupData();
			gd.data = pr.getDocPatGroupList();
			gd.code = pr.getCode();
			gd.msg = pr.getMsg();
			gd.succ = pr.isSucc();
		}
		return gd;
	}
}
