/*
 * Loads a scheme list for a doctor and hospital through one WsSchemeBeanListNetsouce. The outcome
 * is reported under codes 503 and 504, overriding the codes the source passes, so a shared
 * callback can tell this load apart.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.WsSchemeBeanListNetsouce;
import com.pellevo.hospital.net.source.account.WsSchemeListData;

public class WsSchemeDataManager extends AbstractDataManager<WsSchemeListData>{
	private WsSchemeBeanListNetsouce netSource = null;
	public WsSchemeDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new WsSchemeBeanListNetsouce();
		netSource.setListener(listener);
	}
	/**
	 * Order is docId, then hosId, the reverse of the other managers here that take hosId first.
	 */
	public void setData(String docId,String hosId){
		netSource.docId = docId;
		netSource.hosId = hosId;
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Both overrides drop the incoming what and pass the fixed code, with the received data, to
	 * the base handling.
	 */
	private DataManagerListener listener = new DataManagerListener(){

		@Override
		protected Message onSuccess(int what, WsSchemeListData info) {
			return super.onSuccess(WHAT_INIT_SUCCESS, info);
		}

		@Override
		protected Message onFailed(int what, WsSchemeListData info) {
			return super.onFailed(WHAT_INIT_FAILED, info);
		}
		
	};
	public static final int WHAT_INIT_SUCCESS = 503;
	public static final int WHAT_INIT_FAILED = 504;
}
