/*
 * A two-button dialog whose middle shows either an input field or a message, switched by
 * setEditextTxte and setMsg. setData stores a title, labels and a listener for onCreate to apply.
 * The right button reports the trimmed field text through onConfirm, and the left one dismisses
 * and reports onCancel with null. The right button does not dismiss, so the listener must close
 * the dialog.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

/**
 * One dialog for add, rename and delete. Every setter except setData touches views found in
 * onCreate, so they work only after the first show().
 */
public class GroupingDialog extends Dialog implements View.OnClickListener {
	private TextView titleTv, msgTv;
	private TextView leftBtn, rightBtn;
	private EditText et;
	// 对话框事件
	private DialogInterface dialogInterface;

	public GroupingDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grouping_dialog);

		titleTv = (TextView) findViewById(R.id.grouping_dialog_tv);
		msgTv = (TextView) findViewById(R.id.grouping_dialog_msg_tv);
		et = (EditText) findViewById(R.id.grouping_dialog_et);
		leftBtn = (TextView) findViewById(R.id.grouping_dialog_left_tv);
		rightBtn = (TextView) findViewById(R.id.grouping_dialog_right_tv);

		rightBtn.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		// Runs after the views are found so that stored values replace the layout text, while any
		// field setData left null keeps the layout's.
		applyData();
	}

	private void applyData() {
		if (title != null) titleTv.setText(title);
		if (confirm != null) rightBtn.setText(confirm);
		if (cancel != null) leftBtn.setText(cancel);
	}

	@Override
	public void setTitle(int title) {
		// Overrides Dialog's window-title setter, so the resource id lands in the dialog's own
		// title view.
		titleTv.setText(title);
	}

	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void setMsg(int msg) {
		setMsg(getContext().getString(msg));
	}

	public void setMsg(String msg) {
		// Hides the field and shows the message, and setEditextTxte does the reverse, so whichever
		// ran last decides what the middle shows.
		et.setVisibility(View.GONE);
		msgTv.setVisibility(View.VISIBLE);
		msgTv.setText(msg);
	}
	
	public void setEditextTxte(String hint) {
		// Sets only the hint, so text typed in an earlier use stays in the field.
		et.setHint(hint);
		et.setVisibility(View.VISIBLE);
		msgTv.setVisibility(View.GONE);
	}
	
	public void setBtns(String[] strBtns, int[] colorBtns) {
		// Index 0 drives the left button and index 1 the right one, so arrays shorter than two
		// throw ArrayIndexOutOfBoundsException.
		leftBtn.setText(strBtns[0]);
		leftBtn.setTextColor(colorBtns[0]);
		rightBtn.setText(strBtns[1]);
		rightBtn.setTextColor(colorBtns[1]);
	}

	private String title;
	private String confirm;
	private String cancel;

	public void setData(String title, String confirm, String cancel,
			DialogInterface dialogInterface) {
		this.title = title;
		this.cancel = cancel;
		this.confirm = confirm;
		this.dialogInterface = dialogInterface;
	}
	
	public void setListener(DialogInterface dialogInterface){
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View v) {
		String str = "";
		switch (v.getId()) {
		case R.id.grouping_dialog_left_tv:
			this.dismiss();
			dialogInterface.onCancel(null);
			break;
		case R.id.grouping_dialog_right_tv:
			// In message mode the hidden field is still read, so onConfirm gets "" or text left
			// over from an earlier input mode.
			str = et.getText().toString().trim();
			dialogInterface.onConfirm(str);
			break;
		}
	}

}
