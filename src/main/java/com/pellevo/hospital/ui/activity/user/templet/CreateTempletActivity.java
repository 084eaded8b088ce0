/*
 * Builds a new schedule template: a name plus a list of follow-up rows edited through
 * EditTempletAdapter. The footer's add row appends a row numbered after the last one. The save
 * button, or the confirm choice of the exit prompt, runs checkData, which validates everything and
 * sends the did, name and rows through AddScheduleModelDataManager. Leaving by the bar back button
 * or the hardware back key shows a prompt, and cancelling it discards the template.
 * onActivityResult writes text edited elsewhere into the row whose index is the request code.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.app.Activity;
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
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.EditTempletAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加模板
 */
public class CreateTempletActivity extends ActionBarCommonrTitle implements
		DialogInterface {

	private ListView dataLv;

	private EditText templetNameTv;

	private EditTempletAdapter adapter;
	/**
	 * Starting row list handed to the adapter; after that, rows are read and added through
	 * adapter.mList.
	 */
	private List<DocScheduleModleContent> wang;
	private AddScheduleModelDataManager manager;

	private LoingUserBean user;
	private Dialog waitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_templet);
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
		setActionTtitle(R.string.create_for_templet);
		showRightvBtn(R.string.save_templet);
		showBack();
	}

	private void findView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.edit_tem_list_footer, null);
		view.findViewById(R.id.add_sf_times_lin).setOnClickListener(this);
		dataLv = (ListView) findViewById(R.id.edit_tem_listview);
		templetNameTv = (EditText) findViewById(R.id.templet_name_tv);
		// The footer is added before setAdapter, which older Android versions require for
		// addFooterView.
		dataLv.addFooterView(view);
		dataLv.setAdapter(adapter);
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		switch (id) {
		case R.id.bar_back_tv:
			if (dialog == null)
				dialog = DialogUtils.normalDialog(this, R.string.save_my_templet, this);
			dialog.show();
			break;
		case R.id.bar_btn_tv:
			checkData();
			break;
		case R.id.add_sf_times_lin:
			DocScheduleModleContent model = new DocScheduleModleContent();
			// Rows are numbered from 1, so with two rows present the new one gets 3. Its content
			// starts empty, so checkData rejects it until it is filled in.
			model.setContentNo(adapter.mList.size() + 1);
			model.setModleRange(2);
			model.setModleRangeType("W");
			model.setModleContent("");
			adapter.appentToList(model);
			// getCount includes the footer, so this scrolls to the bottom of the list.
			dataLv.setSelection(dataLv.getCount()-1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Exit prompt shared by the bar back button and the back key, created on first use.
	 */
	private NormalDialog dialog;
	@Override
	public void onConfirm(Object obj) {
		dialog.dismiss();
		// If validation fails, the prompt is already gone and the screen stays open.
		checkData();
	}

	@Override
	public void onCancel(Object obj) {
		finish();
	}

	// 检测数据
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
		DocScheduleModleContent content = null;
		// Every row needs a number, non-empty content, a range and a range type; the first
		// incomplete row stops the save.
		for (int i = 0; i < adapter.mList.size(); i++) {
			content = adapter.mList.get(i);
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
		// The waiting dialog is closed in onBack whatever code comes back.
		waitting.show();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		waitting.dismiss();
		switch (what) {
		case 27:
			// 保存成功
			ToastUtils.showToast("添加成功");
			finish();
			break;
		case 28:
			// 保存失败
			ToastUtils.showToast("添加失败");
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (dialog == null)
				dialog = DialogUtils.normalDialog(this, R.string.save_my_templet, this);
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			String msg = data.getExtras().getString("data");
			// The request code is taken as the row index, so a result for request code 1 sets the
			// second row's content.
			adapter.mList.get(requestCode).setModleContent(msg);
			adapter.notifyDataSetChanged();
		}
	}
	

}
