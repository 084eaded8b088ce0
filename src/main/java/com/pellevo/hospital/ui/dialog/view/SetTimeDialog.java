/*
 * Collects a follow-up interval as a number plus a unit picked from a radio group. setData must
 * come before the first show(), so onCreate can prefill from oldtime. Confirm requires text that
 * StringUtil.isInteger accepts and sends number, unit label and pos as one string to onConfirm,
 * leaving the dialog open. Cancel dismisses and sends null.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import org.apache.http.util.TextUtils;

public class SetTimeDialog extends Dialog implements View.OnClickListener {
	private TextView confirmTv, cancelTv;
	private EditText time_num;
	private RadioGroup radioGroup_time_type;
	private DialogInterface dialogInterface;
	/**
	 * Holds the checked radio button's label and starts as the day unit before any selection.
	 */
	private String type = "日";
	private int pos;
	private String oldtime;

	public SetTimeDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_time_dialog);

		time_num = (EditText) findViewById(R.id.time_num);
		confirmTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);
		radioGroup_time_type = (RadioGroup) findViewById(R.id.radioGroup_time_type);

		cancelTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);

		radioGroup_time_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				// The unit in the result is the button's displayed text, not a fixed code.
				type = rb.getText().toString();
			}

		});
		// 初始化旧时间
		if (!TextUtils.isEmpty(oldtime)) {
			// The last character is the unit code and the rest is the number. For example, "3W"
			// gives "3" and W, which checks the second radio child.
			String mtype = oldtime.substring(oldtime.length() - 1);
			String time = oldtime.substring(0, oldtime.length() - 1);
			time_num.setText(time);

			// 初始化类型
			if (mtype.equals("M")) {
				((RadioButton) radioGroup_time_type.getChildAt(2))
						.setChecked(true);
				type = "月";
			} else if (mtype.equals("W")) {
				((RadioButton) radioGroup_time_type.getChildAt(1))
						.setChecked(true);
				type = "周";
			} else {
				((RadioButton) radioGroup_time_type.getChildAt(0))
						.setChecked(true);
				type = "日";
			}
		}
	}

	public void setData(DialogInterface dialogInterface, int pos,
			String oldtime) {
		this.dialogInterface = dialogInterface;
		this.pos = pos;
		this.oldtime = oldtime;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grouping_dialog_confirm_tv:// 确定
			// The text is not trimmed, so spaces reach isInteger exactly as typed.
			String time = time_num.getText().toString();
			if (TextUtils.isEmpty(time)) {
				ToastUtils.showToast("请输入时间");
				return;
			}
			if (StringUtil.isInteger(time)) {
				// For example, "3" with unit 周 and pos 2 gives "3周/2".
				String suretime = time + type + "/" + pos;
				dialogInterface.onConfirm(suretime);
			} else {
				ToastUtils.showToast("请输入数字");
			}
			break;
		case R.id.grouping_dialog_cancel_tv:// 取消
			this.dismiss();
			dialogInterface.onCancel(null);
			break;

		}
	}

}
