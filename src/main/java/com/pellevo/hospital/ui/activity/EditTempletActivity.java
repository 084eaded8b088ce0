/*
 * Loads an existing schedule template, lets the doctor edit its name and rows, and either saves
 * the changes or deletes the template. initData reads the DocScheduleModle from the "bean" extra
 * and sets up the load, change and delete managers. onCreate then fires the load, whose result
 * fills the name field and the adapter. Flags shared across handlers decide what the single
 * confirm/cancel callback pair means: isChange selects save versus delete, isFinish whether
 * cancelling leaves, and isChangeContent whether leaving should prompt at all. Results from all
 * three managers arrive in onBack, told apart by the what code.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeScheduleModelDataManager;
import com.pellevo.hospital.net.manage.DeleteScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.EditTempletAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogInterface;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.utile.dialog.NormalDialog;

import java.util.List;

// 修改模板
public class EditTempletActivity extends ActionBarTile implements
		View.OnClickListener, DialogInterface {
	private ScheduleModelDataManager manager;
	private ChangeScheduleModelDataManager change_manager;
	private DeleteScheduleModelDataManager delete_manager;
	private EditTempletAdapter adapter;
	private DocScheduleModle bean;
	private ListView edit_tem_listview;

	private Button delete_tem_button;
	private NormalDialog dialog;
	private Dialog waitting;
	private EditText templet_name_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_edit_templet);
		initData();
		findView();
		initTitleView();
		setReload();
	}

	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		manager.doRequest();
	}

	private void initData() {
		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			bean = (DocScheduleModle) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				manager = new ScheduleModelDataManager(this);
				change_manager = new ChangeScheduleModelDataManager(this);
				delete_manager = new DeleteScheduleModelDataManager(this);
				waitting = DialogUtils.createWaitingDialog(this);
				adapter = new EditTempletAdapter(this);
				// The load request is parameterised here but only sent by setReload from onCreate.
				manager.setData(bean.getDid(), bean.getModleId());
			}
		}
	}

	private void initTitleView() {
		setCommonTitle(0, 0, 8, 0);
		setTitleText(R.string.edit_templet);
		setBtnRightTitle(R.string.save_templet);
		getButtonLeft().setOnClickListener(this);
		getButtonRight().setOnClickListener(this);
	}

	private void findView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.edit_tem_list_footer, null);
		LinearLayout add_sf_times_lin = (LinearLayout) view
				.findViewById(R.id.add_sf_times_lin);
		add_sf_times_lin.setOnClickListener(this);
		edit_tem_listview = (ListView) findViewById(R.id.edit_tem_listview);

		edit_tem_listview.setAdapter(adapter);

		edit_tem_listview.addFooterView(view);
		delete_tem_button = (Button) findViewById(R.id.delete_tem_button);
		templet_name_tv = (EditText) findViewById(R.id.templet_name_tv);

		delete_tem_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			// checkName only ever sets isChangeContent, so once any edit is seen the prompt
			// appears on every later attempt to leave.
			checkName();
			if (isChangeContent) {
				if (save_dialog == null) {
					save_dialog = DialogUtils.normalDialog(this,
							R.string.save_my_templet, this);
				}
				save_dialog.show();
				// Marks the shared confirm/cancel callbacks as belonging to the save prompt:
				// confirm saves, and cancel finishes.
				isChange = true;
				isFinish = true;
			} else {
				finish();
			}
			break;
		case R.id.title_btn_right:
			checkData();
			break;
		case R.id.delete_tem_button:
			if (dialog == null) {
				dialog = DialogUtils.normalDialog(this,
						R.string.sure_delete_my_templet, this);
			}
			// Confirm on this dialog deletes, and cancelling it keeps the screen.
			isChange = false;
			isFinish = false;
			dialog.show();
			break;
		case R.id.add_sf_times_lin:
			DocScheduleModleContent model = new DocScheduleModleContent();
			// The row is numbered one past the current row count. Its content is left unset, so
			// checkData rejects the row until it is filled.
			model.setContentNo(adapter.mList.size() + 1);
			model.setModleRange(2);
			model.setModleRangeType("W");
			adapter.appentToList(model);
			edit_tem_listview.setSelection(edit_tem_listview.getCount() - 1);
			isChangeContent = true;
			break;
		}
	}

	@Override
	public void onConfirm(Object tag) {
		// Which dialog fired the callback is known only through isChange, which is set just before
		// each dialog is shown.
		if (isChange) {
			checkData();
			save_dialog.dismiss();
		} else {
			delete_manager.setData(bean.getDid(), bean.getModleId());
			delete_manager.doRequest();
			waitting.show();
			dialog.dismiss();
		}
	}

	private void checkName() {
		String title_name = templet_name_tv.getText().toString();
		// firstModelName is empty until the load result arrives, so any non-empty name typed
		// before then counts as a change.
		if (!title_name.equals(firstModelName)) {
			isChangeContent = true;
		}
	}

	private void checkData() {
		String title_name = templet_name_tv.getText().toString();
		if (TextUtils.isEmpty(title_name)) {
			ToastUtils.showToast("请把信息填写完全");
			return;
		}
		if (adapter.mList.size() == 0) {
			ToastUtils.showToast("请添加随访次数");
			return;
		}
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
		change_manager.setData(bean.getDid(), bean.getModleId(), title_name,
				adapter.mList);
		change_manager.doRequest();
		waitting.show();
	}

	/**
	 * These flags are shared by the click, key and dialog handlers, which set them before showing
	 * a dialog.
	 */
	private boolean isChange = false;
	private boolean isFinish = false;

	private boolean isChangeContent = false;
	private NormalDialog save_dialog;
	private String firstModelName = "";

	@Override
	public void onCancel(Object tag) {
		// Cancelling the delete dialog leaves isFinish false, so the screen stays. Cancelling the
		// save prompt discards the edits and finishes.
		if (isFinish) {
			finish();
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		waitting.dismiss();
		switch (what) {
		case 28:
			ToastUtils.showToast("修改成功");
			finish();
			break;
		case 29:
			ToastUtils.showToast(((ScheduleModelData) obj).msg);
			break;
		case 31:
			ToastUtils.showToast("删除成功");
			finish();
			break;
		case 32:
			ToastUtils.showToast(((ScheduleModelData) obj).msg);
			break;
		// On a successful load the rows come from the response's dsmcList, while the name and the
		// checkName baseline come from the template passed in.
		case 100:
			ScheduleModelData data = (ScheduleModelData) obj;
			List<DocScheduleModleContent> list = data.dsmcList;
			templet_name_tv.setText(bean.getModleName());
			firstModelName = bean.getModleName();
			adapter.setList(list);
			edit_tem_listview.setAdapter(adapter);
			showWait(false);
			break;
		case 102:
			ToastUtils.showToast(((ScheduleModelData) obj).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}

	}

	/**
	 * Mirrors the title-bar back button, so both ways of leaving prompt when there are unsaved
	 * edits.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			checkName();
			if (isChangeContent) {
				if (save_dialog == null) {
					save_dialog = DialogUtils.normalDialog(this,
							R.string.save_my_templet, this);
				}
				save_dialog.show();
				isChange = true;
				isFinish = true;
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			String msg = data.getExtras().getString("data");
			adapter.mList.get(requestCode).setModleContent(msg);
			adapter.notifyDataSetChanged();
			// A row returned from the content editor counts as an unsaved edit. requestCode is
			// taken as the row index into mList.
			isChangeContent = true;
		}
	}
}
