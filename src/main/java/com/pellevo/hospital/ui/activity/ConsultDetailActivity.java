/*
 * Shows one consultation thread and lets the doctor post replies to it. The UserConsultForm passed
 * in the "bean" extra supplies the consult id for MsgDetailsDataManager. Its pages come back
 * through onBack: the first page replaces the list and gets a header row built from the consult
 * itself, and later pages are appended. Replies go through MsgReplyDataManager and, on success,
 * are inserted locally without reloading. Each success stores the current consult form on
 * mainApplication.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.MsgDetailsDataManager;
import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.parameters.in.UserConsultReplyForm;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ConsultDetailAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.Date;
import java.util.List;

/*
 * 咨询详情
 */
public class ConsultDetailActivity extends ActionBarCommonrTitle implements
		XListView.IXListViewListener {
	private EditText msgEt;

	private MsgReplyDataManager msgReplyDataManager;

	private ConsultDetailAdapter adapter;

	private MsgDetailsDataManager msgDetailsDataManager;

	private XListView listLv;

	// 当前病人信息
	private UserConsultForm bean;

	private LoingUserBean user;

	private Dialog dialog;
	// 图片资源路径
	private String imagePath;

	// 回复的消息
	private String replyMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_detail);
		setActionTtitle(R.string.consult_detail_title);
		// 显示返回按钮
		showBack();

		Intent it = getIntent();
		// Without an intent or a "bean" extra the screen finishes, and none of the views or
		// managers below are set up.
		if (it == null) {
			finish();
		} else {
			bean = (UserConsultForm) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				// The image path comes from the incoming form, because the first-page header row
				// uses it while its other fields come from the reloaded form.
				imagePath = bean.getConsultImg();
				listLv = (XListView) findViewById(R.id.message_detail);
				adapter = new ConsultDetailAdapter(this);
				listLv.setAdapter(adapter);
				listLv.setXListViewListener(this);
				findViewById(R.id.reply_button).setOnClickListener(this);
				msgEt = (EditText) findViewById(R.id.reply_edittext);// 回复消息填写框
				msgDetailsDataManager = new MsgDetailsDataManager(this);
				user = mainApplication.getUser_2();
				msgDetailsDataManager.setData(bean.getConsultId());
				setReload();
			}
		}
	}

	@Override
	public void OnItemClick(int id) {
		switch (id) {
		case R.id.reply_button:
			String msg = msgEt.getText().toString();
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast("请输入信息");
				return;
			}
			// The reply manager and waiting dialog are created together on the first send, so
			// dialog is non-null whenever a reply request is sent.
			if (msgReplyDataManager == null) {
				msgReplyDataManager = new MsgReplyDataManager(this);
				dialog = DialogUtils.createWaitingDialog(this);
			}
			// Kept in a field because the success branch renders the sent text from here, not from
			// the edit box.
			replyMsg = msg;
			msgReplyDataManager.setData("appconsultreplysave", bean.getHosId(),
					bean.getDid(), bean.getDocId(), bean.getConsultId(), msg);
			msgReplyDataManager.doRequest();
			dialog.show();
			break;
		}
	}

	@Override
	protected void setReload() {
		msgDetailsDataManager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// dialog stays null until the first reply, so detail responses may reach here without one.
		if (dialog != null) {
			dialog.dismiss();
		}
		listLv.onStopRefresh();
		switch (what) {
		case 17:
			MsgDetailsData data = (MsgDetailsData) obj;
			List<UserConsultReplyForm> list = data.list;
			// On the first page the consult becomes row 0, so replies start at index 1. The local
			// header variable shadows the field, which is why the field is reached through this.
			if (msgDetailsDataManager.isFirstPage()) {
				bean = data.userConsultForm;
				UserConsultReplyForm bean = new UserConsultReplyForm();
				bean.setReplyName(this.bean.getPatName());// 昵称
				bean.setReplyTime(this.bean.getConsultTime());// 时间
				bean.setCount(this.bean.getReplyCount());
				bean.setImageUri(imagePath);
				bean.setReplyContent(this.bean.getConsultContent());// 内容
				bean.setReplyFaceUrl(this.bean.getPatFaceUrl());// 头像地址
				bean.setSex(this.bean.getPatSex());
				list.add(0, bean);
				adapter.setList(list);
			} else {
				adapter.appendToList(list);
			}
			if (!msgDetailsDataManager.isNextPage()) {
				listLv.setPullLoadEnable(false);
			} else {
				listLv.setPullLoadEnable(true);
			}
			showWait(false);
			mainApplication.userConsultForm = this.bean;
			break;
		case 18:
			if (obj != null) {
				ToastUtils.showToast(((MsgDetailsData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			failuer();
			break;
		case 19:
			UserConsultReplyForm reply = new UserConsultReplyForm();
			reply.setReplyName(user.getdName());
			reply.setReplyTime(new Date());
			reply.setReplyContent(replyMsg);
			reply.setReplyFaceUrl(user.getdFaceUrl());
			// For example, a header plus three replies (size 4) puts the new reply at index 1,
			// just under the header. With only the header (size 1) it is appended, which also
			// lands at index 1.
			if (adapter.mList.size() > 1) {
				adapter.mList.add(1, reply);
			} else {
				adapter.mList.add(reply);
			}
			// The count is bumped locally and copied onto the header row, so the displayed count
			// matches without a reload.
			bean.setReplyCount(bean.getReplyCount() + 1);
			adapter.mList.get(0).setCount(bean.getReplyCount());
			adapter.notifyDataSetChanged();
			msgEt.setText("");
			mainApplication.userConsultForm = bean;
			break;
		case 20:
			if (obj != null) {
				ToastUtils.showToast(((MsgReplyData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Paging is delegated to the manager, and onBack checks isFirstPage to choose between
		// replacing and appending.
		msgDetailsDataManager.resetPage();

	}

	@Override
	public void onLoadMore() {
		msgDetailsDataManager.nextPage();

	}

}
