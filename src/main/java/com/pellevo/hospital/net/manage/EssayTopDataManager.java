/*
 * Sends a request to pin or unpin an article. setData copies the service, article id and isTop
 * values onto one net source, and doRequest sends it. The listener reports 33 on success and 34 on
 * failure. setData must run before doRequest, and its values stay on the source for later sends.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayDetailData;
import com.pellevo.hospital.net.source.msg.EssayTopNetsouce;

/**
 * 文章置顶
 */
public class EssayTopDataManager extends AbstractDataManager<EssayDetailData> {

	private EssayTopNetsouce netSource = null;

	public EssayTopDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new EssayTopNetsouce();
		// The listener field is assigned by its initializer after super(obj) returns and before
		// this body runs, so it is not null here even though it is declared further down.
		netSource.setListener(listener);
	}
	public static final int WHAT_TOP_ESSAY_SUCCESS = 33;
	public static final int WHAT_TOP_ESSAY_FAILED = 34;
	private AbstractDataManager<EssayDetailData>.DataManagerListener listener = new AbstractDataManager<EssayDetailData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, EssayDetailData data) {
			return super.onSuccess(WHAT_TOP_ESSAY_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, EssayDetailData data) {
			return super.onFailed(WHAT_TOP_ESSAY_FAILED, data);
		}
	};
	public void setData(String service,String ghArticleId,String isTop) {
		netSource.ghArticleId=ghArticleId;
		netSource.service=service;
		netSource.isTop=isTop;
	}
	public void doRequest() {
		
		netSource.doRequest();
	}
}
