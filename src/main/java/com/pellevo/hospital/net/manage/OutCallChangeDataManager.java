/*
 * Sends a change to outbound-call settings. setData stores the list of change beans with docId and
 * hosId on one net source, and doRequest sends it. The listener reports 500 on success and 501 on
 * failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.OutCallChangeBean;
import com.pellevo.hospital.net.source.account.OutCallChangeData;
import com.pellevo.hospital.net.source.account.OutCallChangeNetsouce;

import java.util.List;

/**
 * 外呼配置更改
 */

public class OutCallChangeDataManager extends AbstractDataManager<OutCallChangeData>
{
	private OutCallChangeNetsouce netSource = null;
	private AbstractDataManager<OutCallChangeData>.DataManagerListener listener = new AbstractDataManager<OutCallChangeData>.DataManagerListener()
	{
		@Override
		protected Message onSuccess(int what, OutCallChangeData data)
		{
			// WHAT_CHANGE_SUCCESS is declared further down, but as a static compile-time constant
			// it can be used in this instance initializer.
			return super.onSuccess(WHAT_CHANGE_SUCCESS, data);
		}

		@Override
		protected Message onFailed(int what, OutCallChangeData data)
		{
			return super.onFailed(WHAT_CHANGE_FAILED, data);
		}
	};

	public static final int WHAT_CHANGE_SUCCESS = 500;
	public static final int WHAT_CHANGE_FAILED = 501;

	public OutCallChangeDataManager(DataManagerCallBack obj)
	{
		super(obj);

		netSource = new OutCallChangeNetsouce();
		netSource.setListener(listener);
	}

	public void setData(List<OutCallChangeBean> list, String docId, String hosId)
	{
		// The list reference is stored as given.
		netSource.list = list;
		netSource.docId = docId;
		netSource.hosId = hosId;
	}

	public void doRequest()
	{
		netSource.doRequest();
	}
}
