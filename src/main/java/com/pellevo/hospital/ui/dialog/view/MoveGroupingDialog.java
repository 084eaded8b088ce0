/*
 * Lists groups so the user can pick one, or name a new one. Picking a row dismisses the dialog and
 * returns that GroupBean through onCancel. The add button reveals an input and a confirm button,
 * and a non-empty trimmed name then dismisses the dialog and goes to onConfirm. setData(list,
 * listener) must run before the first show(), while setData(list) refreshes the adapter and works
 * only after it.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.adapter.GroupDialogAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveGroupingDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView addTv, confirmTv;
	private EditText et;
	private ListView dataLv;
	private GroupDialogAdapter adapter;
	/**
	 * Starts empty so that onCreate hands the adapter a non-null list even if setData was never
	 * called.
	 */
	private List<GroupBean> list = new ArrayList<GroupBean>();

	private DialogInterface dialogInterface;

	public MoveGroupingDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.move_grouping_dialog);

		addTv = (TextView) findViewById(R.id.dialog_add_lv);
		confirmTv = (TextView) findViewById(R.id.dialog_confirm_lv);
		et = (EditText) findViewById(R.id.dialog_et);
		dataLv = (ListView) findViewById(R.id.dialog_data_lv);
		confirmTv = (TextView) findViewById(R.id.dialog_confirm_lv);

		// The input and confirm button start hidden, and INVISIBLE keeps their space in the
		// layout.
		et.setVisibility(View.INVISIBLE);
		confirmTv.setVisibility(View.INVISIBLE);

		addTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);

		adapter = new GroupDialogAdapter(getContext());
		dataLv.setAdapter(adapter);
		adapter.setData(list);
		dataLv.setOnItemClickListener(this);
	}

	public void setData(List<GroupBean> list, DialogInterface dialogInterface) {
		this.list = list;
		this.dialogInterface = dialogInterface;
	}

	public void setData(List<GroupBean> list) {
		// Uses the adapter built in onCreate, so calling this before the first show() throws
		// NullPointerException.
		this.adapter.setData(list);
	}

	public void showInit() {
		// Returns to the list-only state for reuse, and any name already typed stays in the field.
		et.setVisibility(View.INVISIBLE);
		confirmTv.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_add_lv:
			confirmTv.setVisibility(View.VISIBLE);
			et.setVisibility(View.VISIBLE);
			break;
		case R.id.dialog_confirm_lv:
			String name = et.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showToast(R.string.grouping_dialog_et_error);
				return;
			}
			this.dismiss();
			dialogInterface.onConfirm(name);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.dismiss();
		// Reads the row from adapter.list rather than this.list, which setData(list) leaves
		// unchanged.
		dialogInterface.onCancel(adapter.list.get(position));
	}
}
