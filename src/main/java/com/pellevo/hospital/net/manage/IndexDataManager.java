/*
 * Requests the home-page data for one doctor. setData stores did, docId and hosId on a single net
 * source, and doRequest sends it. Results pass through a listener that keeps the base class
 * behaviour.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.index.IndexData;
import com.pellevo.hospital.net.source.index.IndexNetsouce;

/**
 * 获取首页数据
 */
public class IndexDataManager extends AbstractDataManager<IndexData> {

	private IndexNetsouce netSource = null;

	public IndexDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new IndexNetsouce();
		netSource.setListener(listener);
	}

	private AbstractDataManager<IndexData>.DataManagerListener listener = new AbstractDataManager<IndexData>.DataManagerListener() {
	};

	public void setData(long did, int docId, String hosId) {
		netSource.did = did;
		netSource.docId = docId;
		netSource.hosId = hosId;
	}

	public void doRequest() {

		netSource.doRequest();
	}

}
