/*
 * Lists the doctor's custom advice entries stored in DataSave under ADVICE_LIST and lets each be
 * deleted after a confirm dialog. A row click stores its position and shows the dialog. Confirming
 * sends an appdeldocadvice request for that entry's id and shows a wait dialog. On accept 100,
 * onBack removes the entry from the adapter, from selectedCb and from storage, then sets
 * isadviceChange so ChooseAdviceActivity reloads. On resume, an edited advice left in
 * mainApplication.advice replaces its entry and is saved and flagged the same way.
 */
package com.pellevo.hospital.ui.activity.user.advice;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeAdviceDetailDataManager;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.CustomAdviceDoAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 定制医嘱详情
 *
 */
public class CustomAdviceActivity extends ActionBarCommonrTitle implements AdapterInterface, DialogInterface {

	private ListView dataLv;

	private CustomAdviceDoAdapter adapter;

	private ChangeAdviceDetailDataManager manager;

	/**
	 * Position of the row pending deletion, set in OnClick and read again in onConfirm and onBack,
	 * so it must still point at the same entry when the response arrives.
	 */
	private int listIndex;

	private Dialog loadDialog;

	private NormalDialog normalDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_advice_pager);
		intData();
		initView();
	}

	private void intData() {
		manager = new ChangeAdviceDetailDataManager(this);
		@SuppressWarnings("unchecked")
		List<AdviceResult> list = (List<AdviceResult>) DataSave.getObjectFromData(DataSave.ADVICE_LIST);
		adapter = new CustomAdviceDoAdapter(this, this);
		adapter.setList(list);
	}

	private void initView() {
		setActionTtitle(R.string.my_advice_custom);
		showBack();
		dataLv = (ListView) findViewById(R.id.message);
		dataLv.setAdapter(adapter);
	}

	@Override
	public void OnClick(int position) {
		listIndex = position;
		// Built on the first click and reused afterwards.
		if (normalDialog == null) {
			normalDialog = DialogUtils.normalDialog(this, R.string.my_advice_delete, this);
		}
		normalDialog.show();

	}

	@Override
	public void onConfirm(Object object) {
		manager.setData("appdeldocadvice", adapter.mList.get(listIndex).getAdviceId());
		manager.doRequest();
		// loadDialog is only created here, so onBack depends on onConfirm having run first.
		if (loadDialog == null) {
			loadDialog = DialogUtils.createWaitingDialog(this);
		}
		loadDialog.show();
	}

	@Override
	public void onCancel(Object object) {

	}

	@Override
	public void onBack(final int accept, int status, int error, final Object object) {
		loadDialog.dismiss();
		switch (accept) {
		case 100:
			// The entry is removed locally only on accept 100, and the shortened list is saved so
			// later reads of ADVICE_LIST see it.
			AdviceResult bean = adapter.mList.get(listIndex);
			adapter.deleteBean(bean);
			mainApplication.selectedCb.remove(bean.getAdviceId());
			DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
			mainApplication.isadviceChange = true;
			break;
		// On 102 the server message is shown, and on 110 a generic reload tip; the list is
		// untouched in both cases.
		case 102: {
			ChangeAdviceData bean2 = (ChangeAdviceData) object;
			ToastUtils.showToast(bean2.msg);
		}
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mainApplication.advice != null) {
			// changeBean applies the advice handed back by EditAdviceActivity; clearing the field
			// keeps it from being applied twice.
			adapter.changeBean(mainApplication.advice);
			mainApplication.advice = null;
			DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
			mainApplication.isadviceChange = true;
		}
	}

}
