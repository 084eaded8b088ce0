/*
 * Shows the advice items of one advice type passed in as bean, fetched from the server for the
 * current user, and lets the checked items be sent. setReload runs the list request and is also
 * the reload entry point. onBack fills the adapter on accept 100, and otherwise shows a message
 * and calls failuer. Checked items live in mainApplication.selectedCb. The send button joins their
 * contents with map2String and opens the mass-message screen or the chat screen, chosen by the
 * massmessage flag read at creation, then clears the selection. The button is hidden when send is
 * empty.
 */
package com.pellevo.hospital.ui.activity.user.advice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AdviceListDataManager;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.DocAdviceType;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.chat.MassMessageNewActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.adapter.DocAdviceAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 默认医嘱详情
 *
 */
public class MedicalOrderDetailActivity extends ActionBarCommonrTitle {

	private ListView dataLv;

	private DocAdviceAdapter adapter;

	private DocAdviceType bean;

	private AdviceListDataManager adviceListDataManager;

	private boolean ismass;
	
	private String send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wait state is set before super.onCreate and cleared in onBack only on accept 100.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_order_detail);
		Intent intent = getIntent();
		// A missing intent or bean ends the activity before any view or request is set up.
		if (intent == null) {
			finish();
		} else {
			send = intent.getStringExtra("send");
			bean = (DocAdviceType) intent.getSerializableExtra("bean");
			if (bean == null) {
				finish();
				return;
			}
			// Read once here, so a later change to massmessage does not change where this screen
			// sends.
			ismass = mainApplication.massmessage;
			initView();
			adviceListDataManager = new AdviceListDataManager(this);
			setReload();
		}

	}

	private void initView() {
		setActionTtitle(R.string.common_advice_doc);
		showBack();
		findViewById(R.id.sending_btn).setOnClickListener(this);
		dataLv = (ListView) findViewById(R.id.data_lv);
		adapter = new DocAdviceAdapter(this,send);
		dataLv.setAdapter(adapter);
		if (TextUtils.isEmpty(send)) {
			findViewById(R.id.sending_btn).setVisibility(View.GONE);
		} else {
			findViewById(R.id.sending_btn).setOnClickListener(this);
		}
	}

	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		LoingUserBean user = mainApplication.getUser_2();
		// Both ids become strings by concatenation with the empty string.
		adviceListDataManager.setData("" + user.getDid(), "" + bean.getTypeId());
		adviceListDataManager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		super.OnItemClick(id);
		switch (id) {
		case R.id.sending_btn:
			String str = map2String();
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showToast(R.string.my_advice_choose_one);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("str", str);
			// The joined text travels under the key "str" to whichever screen is chosen.
			if (ismass) {
				ActivityUtile.startActivityCommon(MassMessageNewActivity.class, bundle);
			} else {
				ActivityUtile.startActivityCommon(RecordChatActivity.class, bundle);
			}
			// The selection is cleared after the next screen starts, so returning here begins with
			// nothing checked.
			mainApplication.selectedCb.clear();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBack(int accept, int status, int error, Object object) {
		switch (accept) {
		case 100:
			List<AdviceResult> list = ((AdviceListData) object).list;
			showWait(false);
			adapter.setList(list);
			break;
		case 102: {
			AdviceListData bean = (AdviceListData) object;
			ToastUtils.showToast(bean.msg);
			// Both failure codes leave the list unchanged and call failuer after the toast.
			failuer();
		}
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取勾选数据
	 */
	public String map2String() {
		// Joins contents in the map's iteration order, one per line; e.g. "A" and "B" give "A\nB".
		// An empty map yields "", which the send handler rejects. If the first content is empty,
		// str stays empty and the next entry is added without a leading newline.
		String str = "";
		for (Map.Entry<String, AdviceResult> entry : mainApplication.selectedCb.entrySet()) {
			if (TextUtils.isEmpty(str)) {
				str += entry.getValue().getAdviceContent();
			} else {
				str += "\n" + entry.getValue().getAdviceContent();
			}
		}
		return str;
	}

}
