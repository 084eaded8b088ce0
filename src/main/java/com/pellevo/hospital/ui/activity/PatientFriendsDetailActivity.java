/*
 * Shows one post, passed in as the serializable extra "DocPatPostVo", together with its replies,
 * and lets the user add a reply. setReload fetches the post and its replies through
 * PatientFriendsListDetailDataManager. onBack then rebuilds the adapter list with the post at
 * index 0, followed by the replies. A reply is sent through MsgReplyDataManager; on success it is
 * inserted locally instead of reloading, the reply count is raised, and the updated post is stored
 * on mainApplication. pushReply reloads the screen when a push result names the same postId.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.manage.PatientFriendsListDetailDataManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.msg.MsgReplyData;
import com.pellevo.hospital.net.source.msg.PatientFriendsListDetailData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.PatientFriendsDetailAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.Date;
import java.util.Map;

public class PatientFriendsDetailActivity extends ActionBarCommonrTitle {
	private PatientFriendsDetailAdapter adapter;
	private ListView listLv;
	private DocPatPostVo docPatPostVo;
	private MsgReplyDataManager msgReplyDataManager;
	private PatientFriendsListDetailDataManager manager;
	private Dialog dialog;
	private EditText msgEt;
	private LoingUserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The waiting state lasts until a successful load (code 17) calls showWait(false); a
		// failed load calls failuer() instead.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patientfriends_detail);
		setActionTtitle(R.string.title_detail_title);
		showBack();
		Intent it = this.getIntent();
		// Without an intent or a post the activity finishes before any view or manager is set up,
		// so none of the other members are usable in that case.
		if (it == null) {
			finish();
		} else {
			docPatPostVo = (DocPatPostVo) it
					.getSerializableExtra("DocPatPostVo");
			if (docPatPostVo == null) {
				this.finish();
			} else {
				listLv = (ListView) findViewById(R.id.message_detail);
				adapter = new PatientFriendsDetailAdapter(this);
				listLv.setAdapter(adapter);
				findViewById(R.id.reply_button).setOnClickListener(this);
				msgEt = (EditText) findViewById(R.id.reply_edittext);
				user = mainApplication.getUser_2();

				manager = new PatientFriendsListDetailDataManager(this);
				// Initial load of the post and its replies.
				setReload();
			}
		}
	}

	/**
	 * Text of the last reply sent; case 19 uses it to build the local row, because the input field
	 * may already have changed by then.
	 */
	private String replyMsg;

	@Override
	public void OnItemClick(int arg0) {
		switch (arg0) {
		case R.id.reply_button:
			String msg = msgEt.getText().toString();
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.showToast("请输入信息");
				return;
			}
			// The reply manager and its waiting dialog are created on the first reply only; dialog
			// stays null until then, which is why onBack checks it.
			if (msgReplyDataManager == null) {
				msgReplyDataManager = new MsgReplyDataManager(this);
				dialog = DialogUtils.createWaitingDialog(this);
			}
			replyMsg = msg;
			msgReplyDataManager.setData("appaddDocPatPostReply",
					docPatPostVo.getPostId(), docPatPostVo.getFid(),
					user.getDid(), msg);
			msgReplyDataManager.doRequest();
			dialog.show();

			break;

		default:
			break;
		}

	}

	@Override
	protected void setReload() {
		manager.setData(docPatPostVo.getPostId());
		manager.doRequest();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		if (dialog != null) {
			dialog.dismiss();
		}
		switch (what) {
		case 17:// 成功
			PatientFriendsListDetailData data = (PatientFriendsListDetailData) obj;
			// The server's copy replaces docPatPostVo, so the reply count and later replies start
			// from fresh data. Clearing the list first keeps a reload from duplicating rows.
			docPatPostVo = data.info;
			adapter.mList.clear();
			adapter.appentToList(data.info);
			adapter.appendToList(data.list);
			showWait(false);
			break;
		case 18:// 失败
			if (obj != null) {
				PatientFriendsListDetailData md = (PatientFriendsListDetailData) obj;
				ToastUtils.showToast(md.msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}
			// A failed load switches the screen to its failure state after the toast.
			failuer();

			break;
		case 19:
			// Reply success: the local row is built from the current user's name and face URL, the
			// current time and replyMsg.
			DocPatPostVo reply = new DocPatPostVo();
			reply.setReplyUserName(user.getdName());
			reply.setReplyTime(new Date());
			reply.setReplyContent(replyMsg);
			reply.setReplyUserFaceUrl(user.getdFaceUrl());
			// Index 0 holds the post, so the new reply goes directly below it: [post, r1, r2]
			// becomes [post, new, r1, r2]. With [post] alone, add() appends to the same slot.
			if (adapter.mList.size() > 1) {
				adapter.mList.add(1, reply);
			} else {
				adapter.mList.add(reply);
			}
			// The count on the field is raised (e.g. 3 to 4) and copied into row 0, so the header
			// shows the same number.
			docPatPostVo.setReplyCount(docPatPostVo.getReplyCount() + 1);
			adapter.mList.get(0).setReplyCount(docPatPostVo.getReplyCount());
			adapter.notifyDataSetChanged();
			msgEt.setText("");
			// The updated post is published on the application object for other screens to read.
			mainApplication.docPatPostVo = docPatPostVo;
			break;
		// Reply failure: the server message is shown when present; the typed text stays in the
		// field.
		case 20:
			if (obj != null) {
				MsgReplyData replyData = (MsgReplyData) obj;
				ToastUtils.showToast(replyData.msg);
			} else {
				ToastUtils.showToast(R.string.common_reload_tip);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Returns true and reloads only when the pushed postId matches this post. Both sides are
	 * compared as strings, so a missing postId becomes "null" and does not match a real id.
	 */
	public boolean pushReply(BasePushResult result) {
		Map<String, String> params = result.getParams();
		String fid = params.get("fid");
		String postId = params.get("postId");
		boolean b = false;
		if (!(postId + "").equals(docPatPostVo.getPostId() + "")) {
			return b;
		}
		setReload();
		b = true;
		return b;
	}

}
