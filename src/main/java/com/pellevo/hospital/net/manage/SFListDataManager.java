/*
 * Posts a list of DocSchedule items through one SFListNetsouce. The outcome is reported under
 * codes 33 and 34 rather than the codes the source passes, so a shared callback can tell this
 * request apart.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.source.schedule.SFListNetsouce;
import com.pellevo.hospital.net.source.schedule.SFlListData;

import java.util.List;

public class SFListDataManager extends AbstractDataManager<SFlListData> {
	private SFListNetsouce netSource = null;
	public SFListDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new SFListNetsouce();
		netSource.setListener(listener);
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setData(List<DocSchedule> list){
		netSource.dsList = list;
	}
	/**
	 * Each override ignores the incoming what and forwards the fixed success or failure code, with
	 * the received data, to the base handling.
	 */
	private DataManagerListener listener = new DataManagerListener(){
		@Override
		protected Message onSuccess(int what, SFlListData info) {
			return super.onSuccess(WHAT_SF_DETAILS_SUCCESS, info);
		}

		@Override
		protected Message onFailed(int what, SFlListData info) {
			return super.onFailed(WHAT_SF_DETAILS_FAILED, info);
		}
		
	};
	public static final int WHAT_SF_DETAILS_SUCCESS = 33;
	public static final int WHAT_SF_DETAILS_FAILED = 34;
}
