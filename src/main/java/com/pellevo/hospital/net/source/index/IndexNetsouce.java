/*
 * Loads a doctor's home-page data: getRequest writes did, docId and hosId straight into a new
 * IndexReq payload's fields, and parseResp reads the reply as an IndexResult and copies its three
 * parts, along with code and msg, into an IndexData.
 */
package com.pellevo.hospital.net.source.index;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.IndexResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class IndexNetsouce extends AbstractNetSource<IndexData, IndexReq> {

	public long did;
	public int docId;
	public String hosId;

	@Override
	protected IndexReq getRequest() {
		IndexReq bean = new IndexReq();
		bean.bean.did = did;
		bean.bean.docId = docId;
		bean.bean.hosId = hosId;
		return bean;
	}

	@Override
	protected IndexData parseResp(byte[] json) {
		IndexData ir = null;
		String strJson = new String(json);
		IndexResult pr = JsonUtile.json2Obj(strJson, IndexResult.class);
		if (pr != null) {
			ir = new IndexData();
			ir.yyys = pr.getYyys();
			ir.dsList = pr.getDsList();
			ir.umList = pr.getUmList();
			ir.code = pr.getCode();
			ir.msg = pr.getMsg();
		}
		return ir;
	}
}
