/*
 * Builds a new follow-up schedule template from a name and a list of content rows, then submits it
 * through AddScheduleModelDataManager. Rows live in the EditTempletAdapter's mList. They are added
 * via the list footer and filled in by results returned to onActivityResult. Saving goes through
 * checkData, whether it starts from the title button or from confirming the leave dialog. The code
 * in onBack then either finishes the screen or reports failure.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AddScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.EditTempletAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class CreateTempletActivity extends ActionBarTile implements
		View.OnClickListener, DialogInterface {
	private LoingUserBean user;

	private AddScheduleModelDataManager manager;

	private EditTempletAdapter adapter;

	private ListView dataLv;

	private EditText templetNameTv;

	private NormalDialog dialog;

	private List<DocScheduleModleContent> wang;

	private Dialog waitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_templet);
		// initData must run before findView, since findView hands the adapter created there to the
		// list.
		initData();
		findView();
		initTitleView();
	}

	private void initData() {
		user = mainApplication.getUser_2();
		manager = new AddScheduleModelDataManager(this);
		waitting = DialogUtils.createWaitingDialog(this);
		wang = new ArrayList<DocScheduleModleContent>();
		adapter = new EditTempletAdapter(this);
		adapter.appendToList(wang);
	}

	private void initTitleView() {
		setCommonTitle(0, 0, 8, 0);
		setTitleText(R.string.create_for_templet);
		setBtnRightTitle(R.string.save_templet);
		getButtonLeft().setOnClickListener(this);
		getButtonRight().setOnClickListener(this);
	}

	private void findView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.edit_tem_list_footer, null);
		view.findViewById(R.id.add_sf_times_lin).setOnClickListener(this);
		dataLv = (ListView) findViewById(R.id.edit_tem_listview);
		templetNameTv = (EditText) findViewById(R.id.templet_name_tv);
		dataLv.addFooterView(view);
		dataLv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			// This leave dialog is shared with the back key: confirming saves, and cancelling
			// discards and finishes.
			if (dialog == null) {
				dialog = DialogUtils.normalDialog(this,
						R.string.save_my_templet, this);
			}
			dialog.show();
			break;
		case R.id.title_btn_right:
			checkData();
			break;
		case R.id.add_sf_times_lin:
			DocScheduleModleContent model = new DocScheduleModleContent();
			// Rows are numbered from one, so with two rows the new one gets 3. Its content starts
			// empty, so checkData rejects it until it is filled.
			model.setContentNo(adapter.mList.size() + 1);
			model.setModleRange(2);
			model.setModleRangeType("W");
			model.setModleContent("");
			adapter.appentToList(model);
			// getCount includes the footer, so this scrolls to the bottom of the list.
			dataLv.setSelection(dataLv.getCount() - 1);
			break;
		}
	}

	@Override
	public void onConfirm(Object tag) {
		// The dialog is dismissed before validating, so a failed check leaves the user on the
		// screen with the dialog closed.
		dialog.dismiss();
		checkData();
	}

	@Override
	public void onCancel(Object tag) {
		finish();
	}

	private void checkData() {
		String title_name = templetNameTv.getText().toString();
		if (TextUtils.isEmpty(title_name)) {
			ToastUtils.showToast("请把信息填写完全");
			return;
		}
		if (adapter.mList.size() == 0) {
			ToastUtils.showToast("请添加随访次数");
			return;
		}
		// Every row needs a number, non-empty content, a range and a range type before anything is
		// sent.
		for (int i = 0; i < adapter.mList.size(); i++) {
			DocScheduleModleContent content = adapter.mList.get(i);
			if (content.getContentNo() == null
					|| TextUtils.isEmpty(content.getModleContent())
					|| content.getModleRange() == null
					|| TextUtils.isEmpty(content.getModleRangeType())) {
				ToastUtils.showToast("请把信息填写完全");
				return;
			}
		}
		manager.setData(user.getDid(), title_name, adapter.mList);
		manager.doRequest();
		waitting.show();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		waitting.dismiss();
		switch (what) {
		case 27:
			ToastUtils.showToast("添加成功");
			finish();
			break;
		case 28:
			ToastUtils.showToast("添加失败");
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key event is intercepted, and repeat events fall through to the default
		// handling. Returning true keeps the activity open while the dialog shows.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (dialog == null) {
				dialog = DialogUtils.normalDialog(this,
						R.string.save_my_templet, this);
			}
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			// requestCode is used as the row index into mList, so whatever starts the editor must
			// pass the row position as its request code. The returned "data" extra becomes that
			// row's content.
			String msg = data.getExtras().getString("data");
			adapter.mList.get(requestCode).setModleContent(msg);
			adapter.notifyDataSetChanged();
		}
	}
}
