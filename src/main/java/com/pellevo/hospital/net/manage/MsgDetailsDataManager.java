/*
 * Loads the paged detail of one consultation. setData stores the consult id and resets to page 1,
 * and doRequest sends the current page. The listener reports 17 on success and 18 on failure.
 * nextPage and resetPage each change the page and send in one step.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgDetailsNetsouce;

/**
 * 消息详情
 */
public class MsgDetailsDataManager extends
		AbstractDataManager<MsgDetailsData> {

	private MsgDetailsNetsouce netSource = null;

	public MsgDetailsDataManager(DataManagerCallBack obj) {
		super(obj);

		netSource = new MsgDetailsNetsouce();
		netSource.setListener(listener);
	}
	public static final int WHAT_MSG_DETAILS_SUCCESS = 17;
	public static final int WHAT_MSG_DETAILS_FAILED = 18;
	private AbstractDataManager<MsgDetailsData>.DataManagerListener listener = new AbstractDataManager<MsgDetailsData>.DataManagerListener() {

		@Override
		protected Message onSuccess(int what, MsgDetailsData data) {
			return super.onSuccess(WHAT_MSG_DETAILS_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, MsgDetailsData data) {
			return super.onFailed(WHAT_MSG_DETAILS_FAILED, data);
		}
	};
	/**
	 * 获取消息详情
	 * @param consultId 咨询id
	 */
	public void setData(Long consultId) {
		netSource.consultId = consultId;
		// Each new consultation restarts at page 1, so the page reached for the previous
		// consultation is not reused.
		netSource.page = 1;
	}

	/**
	 * 请求消息详情
	 */
	public void doRequest() {
		netSource.doRequest();
	}

	/**
	 * 有没有下一页
	 */
	public boolean isNextPage() {
		return netSource.isNexPage;
	}

	/**
	 * 是否是第一页
	 */
	public boolean isFirstPage() {
		return netSource.firstPage;
	}

	/**
	 * 下一页
	 */
	public void nextPage() {
		// The page is incremented before sending and there is no step-back method, so the page
		// stays advanced whatever the request's outcome.
		netSource.page++;
		doRequest();
	}

	/**
	 * 刷新
	 */
	public void resetPage() {
		netSource.page = 1;
		doRequest();
	}
}
