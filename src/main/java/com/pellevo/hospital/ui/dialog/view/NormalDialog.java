/*
 * A confirm/cancel dialog with a title and an optional message. setData gives the title and
 * listener, and init gives the visibility choices, before the first show(), because onCreate
 * applies them. setBtn and setMsg touch views, so they need the dialog shown once. Either button
 * dismisses the dialog first, then calls onConfirm or onCancel with null.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

public class NormalDialog extends Dialog implements View.OnClickListener {
	private TextView leftTv, rightTv, titleTv, msgTv;
	/**
	 * -1 leaves the layout's visibility, and any other value goes straight to setVisibility, so
	 * pass View.VISIBLE, INVISIBLE or GONE.
	 */
	private int isShowTitle = -1;
	private int isShowMsg = -1;
	/**
	 * setMsg reads this only when isShowDrawable is true, and -1 is no resource id, so init must
	 * supply a real drawable first.
	 */
	private int drawableId = -1;

	public void init(int isShowTitle, int isShowMsg, int drawableId) {
		this.isShowTitle = isShowTitle;
		this.isShowMsg = isShowMsg;
		this.drawableId = drawableId;
	}

	private void setUI() {
		if (isShowTitle != -1)
			titleTv.setVisibility(isShowTitle);
		if (isShowMsg != -1)
			msgTv.setVisibility(isShowMsg);
	}

	public NormalDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_dialog);
		titleTv = (TextView) findViewById(R.id.normal_title);
		msgTv = (TextView) findViewById(R.id.grouping_dialog_msg_tv);
		// The view with the confirm id is leftTv and triggers onConfirm, so setBtn takes the
		// cancel label as its first argument.
		leftTv = (TextView) findViewById(R.id.grouping_dialog_confirm_tv);
		rightTv = (TextView) findViewById(R.id.grouping_dialog_cancel_tv);

		rightTv.setOnClickListener(this);
		leftTv.setOnClickListener(this);

		titleTv.setText(titile);
		setUI();
	}

	public void setBtn(int rightTxt, int leftTxt) {
		rightTv.setText(rightTxt);
		leftTv.setText(leftTxt);
	}

	public void setMsg(String msg, int msgId, boolean isShowDrawable) {
		// A non-empty string wins and skips both the resource id and the drawable, and otherwise
		// msgId is used only when it is positive.
		if (!TextUtils.isEmpty(msg))
			msgTv.setText(msg);
		else {
			if (msgId > 0)
				msgTv.setText(msgId);
			if (isShowDrawable) {
				Drawable drawable = getContext().getResources().getDrawable(
						drawableId);
				// setCompoundDrawables needs explicit bounds, here the drawable's minimum size,
				// with 20 pixels of padding before the text.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				msgTv.setCompoundDrawables(drawable, null, null, null);
				msgTv.setCompoundDrawablePadding(20);
			} else {
				msgTv.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	private DialogInterface dialogInterface;
	private String titile;

	public void setData(String title, DialogInterface dialogInterface) {
		this.dialogInterface = dialogInterface;
		titile = title;
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
		switch (v.getId()) {
		case R.id.grouping_dialog_confirm_tv:
			dialogInterface.onConfirm(null);
			break;
		case R.id.grouping_dialog_cancel_tv:
			dialogInterface.onCancel(null);
			break;

		}
	}

}
