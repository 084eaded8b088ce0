package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

/**
 * Waiting box shown while a request runs. setWaitInfo before the first show() replaces the
 * default text.
 */
public class CustomWaitingDialog extends Dialog {

	private int waitInfo;

	public CustomWaitingDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_waiting_dialog);
		setCanceledOnTouchOutside(false);
		if (waitInfo > 0) {
			((TextView) findViewById(R.id.waiting_info_tv)).setText(waitInfo);
		}
	}

	public void setWaitInfo(int waitInfo) {
		this.waitInfo = waitInfo;
	}

}
