/*
 * Lets the doctor refuse an add-number request, either with one of the preset reasons in a radio
 * group or with free text up to MAX_COUNT. Submitting sends the request's plus id, status "N" and
 * the reason through UpdateAddPatientListDataManager while a waiting dialog is shown. onBack
 * receives the result. On success it marks the shared HosAddres as refused, stores it in
 * mainApplication.allAddNum for AddNumActivity to apply on resume, and returns to that list.
 */
package com.pellevo.hospital.ui.activity.addnum;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.SystemMethod;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 拒绝加号理由
 * 
 */
public class AddNumRefuseActivity extends ActionBarCommonrTitle implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private static final int MAX_COUNT = 140;
	private Button sumitBtn;
	private EditText refuseContentTv = null;
	private TextView countTv = null;
	private RadioGroup refuseRg;
	/**
	 * Starts as the text of the preset reason; onCheckedChanged replaces it with the text of
	 * whichever radio button is checked.
	 */
	private String reason = "病情不符合加号要求";
	/**
	 * True when the chosen option's text contains "其他" (other); submit then requires the typed
	 * text.
	 */
	private boolean isOtherReason = false;
	private HosAddres data;
	private Dialog dialog;
	private UpdateAddPatientListDataManager manager;
	private LoingUserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addnum_refuse);
		initData();
		// initListener runs after findView because it needs refuseContentTv and countTv already
		// looked up.
		findView();
		setActionTtitle(R.string.add_num_refuse);
		showBack();
		initListener();
	}

	private void initData() {
		user = mainApplication.getUser_2();
		data = (HosAddres) getIntent().getExtras().getSerializable("HosAddres");
		manager = new UpdateAddPatientListDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this,
				R.string.dlg_waiting_order_tv);
	}

	private void findView() {
		sumitBtn = (Button) findViewById(R.id.sumit_btn);
		refuseContentTv = (EditText) findViewById(R.id.refuse_content_tv);
		countTv = (TextView) findViewById(R.id.count_tv);
		refuseRg = (RadioGroup) findViewById(R.id.radioGroup_refuse);
		refuseRg.setOnCheckedChangeListener(this);
		sumitBtn.setOnClickListener(this);
	}

	protected void initListener() {
		refuseContentTv.addTextChangedListener(mTextWatcher);
		refuseContentTv.setSelection(refuseContentTv.length());
		setLeftCount();
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.sumit_btn:
			// With the "other" option, empty typed text blocks the submit with a toast. Otherwise
			// the typed text replaces the preset reason. With a preset option, any typed text is
			// ignored.
			if (isOtherReason) {
				String refusecontent = refuseContentTv.getText().toString();
				if (TextUtils.isEmpty(refusecontent)) {
					ToastUtils.showToast("请填写拒绝理由");
					return;
				}
				reason = refusecontent;
			}
			dialog.show();// 等待
			// plusId must parse as an int, or parseInt throws before any request is sent. "N" is
			// the refused status that onBack also writes into the record on success.
			manager.setRoot(Integer.parseInt(data.getPlusId()), "N", reason);
			manager.doRequest();
			break;
		}
	}

	private void setLeftCount() {
		// Shows how much room is left. For example, a measured length of 20 gives 120.
		countTv.setText(String.valueOf((MAX_COUNT - getInputCount())));
	}

	private long getInputCount() {
		// Length is measured by StringUtil.calculateLength, not String.length, so the limit
		// follows that helper's counting.
		return StringUtil.calculateLength(refuseContentTv.getText().toString());
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		public void afterTextChanged(Editable s) {
			editStart = refuseContentTv.getSelectionStart();
			editEnd = refuseContentTv.getSelectionEnd();

			// The watcher detaches itself so that the setText below does not call afterTextChanged
			// again.
			refuseContentTv.removeTextChangedListener(mTextWatcher);

			// Each pass deletes from one before the selection start to the selection end, then
			// moves both ends back one. This repeats until the measured length is at most 140.
			// With no selection and the cursor at 50, the character at 49 is removed and the
			// cursor moves to 49.
			while (StringUtil.calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			refuseContentTv.setText(s);
			// The cursor is restored to the shifted start so it stays where typing stopped, and
			// the watcher is then attached again.
			refuseContentTv.setSelection(editStart);
			refuseContentTv.addTextChangedListener(mTextWatcher);

			setLeftCount();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	};

	/** 用于隐藏软键盘 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a touch down, the soft keyboard is hidden when SystemMethod.isShouldHideInput judges
		// the touch to be away from the focused view. The event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (SystemMethod.isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public void onBack(int what, int first, int second, Object obj) {
		super.onBack(what, first, second, obj);
		dialog.dismiss();// 取消等待
		switch (what) {
		// Code 100 is a successful refusal. The record handed to this screen is updated in place
		// and parked in allAddNum, where AddNumActivity.onResume pushes it to its tabs and then
		// clears it.
		case 100:// 拒绝加号
			ToastUtils.showToast("处理成功");
			data.setpStatus("N");
			data.setReason(reason);
			mainApplication.allAddNum = data;
			ActivityUtile.startActivityCommon(AddNumActivity.class);
			finish();
			break;
		// Code 102 carries an AddPatientListData whose msg is shown as is. Code 110 shows the
		// generic reload tip.
		case 102:
			AddPatientListData resultData = (AddPatientListData) obj;
			ToastUtils.showToast(resultData.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the checked id from the group rather than the checkedId argument, then uses that
		// button's label as the reason.
		int radioButtonId = group.getCheckedRadioButtonId();
		// 根据ID获取RadioButton的实例
		RadioButton rb = (RadioButton) AddNumRefuseActivity.this
				.findViewById(radioButtonId);
		reason = rb.getText().toString();
		isOtherReason = reason.contains("其他");
	}
}
