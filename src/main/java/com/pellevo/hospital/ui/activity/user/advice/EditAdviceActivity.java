/*
 * Edits the text of one custom advice entry, or creates a new one when no bean comes in the
 * intent. The save button checks the text, then sends either appmoddocadvice with the entry id or
 * appadddocadvice with the user's did and "D". On accept 100, onBack stores the returned advice in
 * mainApplication.advice for the previous screen to pick up on resume, then finishes.
 */
package com.pellevo.hospital.ui.activity.user.advice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeAdviceDetailDataManager;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 医嘱
 *
 */
public class EditAdviceActivity extends ActionBarCommonrTitle {

	private EditText advice_content_et;

	private LoingUserBean user;

	/**
	 * Null in create mode and non-null when editing an existing entry; this decides which request
	 * is sent.
	 */
	private AdviceResult bean;

	private ChangeAdviceDetailDataManager manager;

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_advice);
		initData();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			bean = (AdviceResult) intent.getSerializableExtra("bean");
		}
		dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
		user = mainApplication.getUser_2();
		manager = new ChangeAdviceDetailDataManager(this);
	}

	private void initView() {
		setActionTtitle(R.string.my_advice_custom);
		showBack();
		showRightvBtn(R.string.my_advice_save);
		advice_content_et = (EditText) findViewById(R.id.advice_content_et);
		// The editor is prefilled only in edit mode.
		if (bean != null) {
			advice_content_et.setText(bean.getAdviceContent());
		}
	}

	@Override
	public void onBack(int accept, int status, int error, Object object) {
		dialog.dismiss();
		switch (accept) {
		case 100: {
			ChangeAdviceData bean = (ChangeAdviceData) object;
			// The result goes back through a shared field rather than an activity result;
			// ChooseAdviceActivity and CustomAdviceActivity read it and clear it in onResume.
			mainApplication.advice = bean.obj;
			finish();
		}
			break;
		case 102: {
			ChangeAdviceData bean2 = (ChangeAdviceData) object;
			ToastUtils.showToast(bean2.msg);
		}
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;

		default:
			break;
		}
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv:
			String content = advice_content_et.getText().toString();
			// Empty text and text over 100 characters are rejected before any request; e.g. 101
			// characters shows the length toast and sends nothing.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.showToast(R.string.my_advice_content);
				return;
			}
			if (content.length() > 100) {
				ToastUtils.showToast(R.string.my_advice_content_length);
				return;
			}
			if (bean != null) {
				manager.setData("appmoddocadvice", content, bean.getAdviceId());
			} else {
				// New entries are tied to the logged-in user's did, turned into a string by
				// concatenation.
				manager.setData("appadddocadvice", content, "" + user.getDid(), "D");
			}
			manager.doRequest();
			dialog.show();
			break;
		}
	}

}
