/*
 * Shows one consultation as a pageable message list and lets the doctor post replies to it.
 * onCreate reads the UserConsultForm from the "bean" extra, wires the XListView and reply button,
 * and sends the first page request through msgDetailsDataManager. Page results and reply outcomes
 * all come back through onBack, keyed by the what code. The first page gets an extra row built
 * from the consult form itself, so row 0 is the patient's own question. After reply code 19 the
 * new reply is added locally instead of reloading, and the updated form is stored on
 * mainApplication.
 */
package com.pellevo.hospital.ui.activity.consult;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.MsgDetailsDataManager;
import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserConsultReplyForm;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ConsultDetailChangeAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * @Description:患者咨询消息详细
 */
public class ConsultDetailActivity extends ActionBarCommonrTitle implements
		XListView.IXListViewListener {

	private XListView listLv;
	private ConsultDetailChangeAdapter adapter;
	private MsgDetailsDataManager msgDetailsDataManager;
	private MsgReplyDataManager msgReplyDataManager;
	private UserConsultForm bean;
	private Dialog dialog;
	private LoingUserBean user;
	private String replyMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wait state is set before super.onCreate and is turned off only when a page arrives
		// with code 17.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_detail);
		setActionTtitle(R.string.consult_detail_title);
		showBack();
		Intent it = getIntent();
		// Without an intent or a "bean" extra there is no consult id to load, so the screen closes
		// before any view is looked up.
		if (it == null) {
			finish();
			return;
		}
		bean = (UserConsultForm) it.getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}
		listLv = (XListView) findViewById(R.id.message_detail);
		adapter = new ConsultDetailChangeAdapter(this);
		listLv.setAdapter(adapter);
		listLv.setXListViewListener(this);

		findViewById(R.id.reply_button).setOnClickListener(this);
		txtEd = (EditText) findViewById(R.id.reply_edittext);
		txtEd.setOnFocusChangeListener(this);
		setEtImage(true);
		// Only the details manager is built here; the reply manager and its dialog are created on
		// the first send.
		msgDetailsDataManager = new MsgDetailsDataManager(this);

		user = mainApplication.getUser_2();
		// Page requests are keyed by the consult id; setReload then sends the first one through
		// the same doRequest call that any later reload uses.
		msgDetailsDataManager.setData(bean.getConsultId());

		setReload();
	}

	@Override
	public void OnItemClick(int id) {
		switch (id) {
		case R.id.reply_button:
			String msg = txtEd.getText().toString();
			// Null or empty text shows a toast and sends nothing.
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast("请输入信息");
				break;
			}
			// The reply manager and the waiting dialog are created together and then reused, so
			// dialog is non-null whenever a reply is in flight.
			if (msgReplyDataManager == null) {
				msgReplyDataManager = new MsgReplyDataManager(this);
				dialog = DialogUtils.createWaitingDialog(ConsultDetailActivity.this);
			}
			// The text is kept because onBack code 19 needs it to build the local row after the
			// request returns.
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
		// dialog stays null until the first reply, so page results must check it before
		// dismissing.
		if (dialog != null) {
			dialog.dismiss();
		}
		// The list's refresh state is stopped for every code, failures included.
		listLv.onStopRefresh();
		switch (what) {
		case 17:
			MsgDetailsData data = (MsgDetailsData) obj;
			List<UserConsultReplyForm> list = data.list;
			// A first page replaces the adapter's list and later pages append to it, so a refresh
			// starts the list over.
			if (msgDetailsDataManager.isFirstPage()) {

				// 根据consultForm 生成一条消息
				bean = data.userConsultForm;
				// bean is replaced by the server's form, so later reply counts build on fresh
				// data; the header row copies the patient's name, time, image, text, face URL, sex
				// and reply count from it.
				UserConsultReplyForm item = new UserConsultReplyForm();
				item.setReplyName(bean.getPatName());
				item.setReplyTime(bean.getConsultTime());
				item.setCount(bean.getReplyCount());
				item.setImageUri(bean.getConsultImg());
				item.setReplyContent(bean.getConsultContent());
				item.setReplyFaceUrl(bean.getPatFaceUrl());
                item.setSex(bean.getPatSex());
				// Inserting at index 0 puts the consult itself above every reply on that page.
				list.add(0, item);

				adapter.setList(list);
			} else {
				adapter.appendToList(list);
			}
			// 判断有没有下一页
			if (!msgDetailsDataManager.isNextPage()) {
				listLv.setPullLoadEnable(false);
			} else {
				listLv.setPullLoadEnable(true);
			}
			showWait(false);
			break;
		case 18:
			if (obj != null) {
				ToastUtils.showToast(((MsgDetailsData) obj).msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			// A null result falls back to the generic reload tip before failuer() runs.
			failuer();
			break;

		case 19:
			// The doctor's row is built from the logged-in user and the current time, with reply
			// type "1"; nothing is fetched again.
			UserConsultReplyForm reply = new UserConsultReplyForm();
			reply.setReplyName(user.getdName());
			reply.setReplyTime(new Date());
			reply.setReplyContent(replyMsg);
			reply.setReplyFaceUrl(user.getdFaceUrl());
			reply.setReplyType("1");
			reply.setDocTitle(user.getYszc());
			reply.setDocDeptName(user.getdDept());

			adapter.mList.add(reply);
			// If the form had 3 replies it now has 4, and row 0 (the header made on the first
			// page) gets the same count so it stays in step.
			bean.setReplyCount(bean.getReplyCount() + 1);
			adapter.mList.get(0).setCount(bean.getReplyCount());
			adapter.notifyDataSetChanged();
			// The field is cleared only on code 19, so after code 20 the typed text stays for
			// another try.
			txtEd.setText("");
			// 保存更新后的咨询信息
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
		// Pull-to-refresh resets the manager's paging, so the next page result takes the
		// first-page branch in onBack and replaces the list.
		msgDetailsDataManager.resetPage();
	}

	@Override
	public void onLoadMore() {
		msgDetailsDataManager.nextPage();
	}

}
