/*
 * A two-button input dialog whose title, labels, input type and default text are stored first and
 * applied in onCreate. setData and setInputType must therefore come before the first show().
 * Confirming passes the trimmed text on even when it is empty, so any validation belongs to the
 * listener.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

public class DialogPrice extends Dialog implements View.OnClickListener {
	private TextView titleTv;
	private TextView confirmTv, cancelTv;
	private EditText et;
	private String title = "";
	private String confirm = "";
	private String cancel = "";
	private String txtEt;
	// 对话框事件
	private DialogInterface dialogInterface;
	/**
	 * -10 means no input type was given, and onCreate then keeps the layout's.
	 */
	private int type = -10;

	public DialogPrice(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_price);
		titleTv = (TextView) findViewById(R.id.dialog_title_tv);

		et = (EditText) findViewById(R.id.dialog_et);
		if (type != -10) {
			et.setInputType(type);
		}

		// Skips both null and empty defaults.
		if (!TextUtils.isEmpty(txtEt)) {
			et.setText(txtEt);
		}
		confirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
		cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);

		titleTv.setText(title);
		confirmTv.setText(confirm);
		cancelTv.setText(cancel);

		confirmTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);

	}

	/**
	 * 设置输入类型及默认文字
	 * 
	 * @param type
	 * @param txt
	 */
	public void setInputType(int type, String txt) {
		this.type = type;
		this.txtEt = txt;
	}

	public void setData(String title, String confirm, String cancel,
			DialogInterface dialogInterface) {
		this.title = title;
		this.cancel = cancel;
		this.confirm = confirm;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View v) {
		String msg = "";
		switch (v.getId()) {
		case R.id.dialog_confirm_tv:
			// The trimmed input, possibly "", goes straight to onConfirm, and the dialog is not
			// dismissed here.
			msg = et.getText().toString().trim();
			dialogInterface.onConfirm(msg);
			break;
		case R.id.dialog_cancel_tv:
			// Cancel dismisses first, then reports null.
			this.dismiss();
			dialogInterface.onCancel(null);
			break;
		}

	}

}
