/*
 * A MessagePagerChat variant for sending one chat message to several patients at once. setReload
 * builds the request bean a single time from the logged-in user and the patient ids passed to the
 * constructor.
 */
package com.pellevo.hospital.ui.pager;

import android.os.Handler;

import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;

/**
 * 发送聊天消息
 * 
 */
public class MachMassSend extends MessagePagerChat {

	public String patIds;

	public MachMassSend(BaseActivity activity, Handler handler, String patIds) {
		super(activity);
		this.handler = handler;
		this.patIds = patIds;

	}

	public MachMassSend(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void setReload() {
		// Only the first call builds the bean, and later calls do nothing. With the one-argument
		// constructor, patIds stays null.
		if (resetDialogueListBean == null) {
			user = ((MainApplication) activity.getApplication()).getUser_2();
			resetDialogueListBean = new ResetDialogueListBean();


			resetDialogueListBean.setDid(user.getDid());
			resetDialogueListBean.setDocId(user.getDocId());
			resetDialogueListBean.setHosId(user.getHosId());
			resetDialogueListBean.setPatIds(patIds);
		}
	}

}
