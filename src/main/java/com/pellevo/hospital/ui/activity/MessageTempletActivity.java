/*
 * Shows the doctor's message templates, loaded through ScheduleModelListDataManager for the
 * logged-in user's did with the type "U". A tapped template is passed, with the patient from the
 * "bean" extra, to ActivityUtile.ScheduleModelSF. onCreate must run initData before findView and
 * setReload, because those use the adapter and manager it creates. Request results come back
 * through onBack.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class MessageTempletActivity extends ActionBarTile implements View.OnClickListener {

	private LoingUserBean user;
	private ListView tem_listview;
	private TempletAdapter adapter;
	private ScheduleModelListDataManager manager;
	private DocPatientVo bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The waiting state stays on until onBack gets a successful result; the failure codes call
		// failuer instead.
		showWait(true);
		setContentView(R.layout.activity_message_templet);
		Intent it = getIntent();
		if (it == null) {
			finish();
			return;
		}
		bean = (DocPatientVo) it.getSerializableExtra("bean");
		if (bean == null) {
			finish();
			return;
		}

		initData();
		findView();
		initTitleView();
		setReload();
	}

	@Override
	public void setReload() {
		// This overrides the base reload hook; a reload just repeats the template request through
		// the same manager.
		requestData();
	}

	private void requestData() {
		manager.doRequest();
	}

	private void initData() {
		manager = new ScheduleModelListDataManager(this);
		user = mainApplication.getUser_2();
		manager.setData(user.getDid(), "U");
		adapter = new TempletAdapter(this);
	}

	private void initTitleView() {
		setCommonTitle(0, 0, View.GONE, View.GONE);
		setTitleText(R.string.my_templet);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void findView() {
		tem_listview = (ListView) findViewById(R.id.tem_listview);
		tem_listview.setAdapter(adapter);
		tem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The tapped position indexes straight into the adapter's list, so it must be the
				// list last set in onBack.
				DocScheduleModle infoNews = adapter.mList.get(arg2);
				ActivityUtile.ScheduleModelSF(infoNews, bean, MessageTempletActivity.this);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// On success the returned template list replaces the adapter's data, and the wait
		// indicator is cleared.
		case 100: { // 成功
			ScheduleModelListData dataInfo = (ScheduleModelListData) obj;
			List<DocScheduleModle> list = dataInfo.data;
			adapter.setList(list);
			tem_listview.setAdapter(adapter);
			showWait(false);
			break;
		}
		// Code 102 shows the server's message and 110 shows a generic reload tip. Both end in
		// failuer and leave the list unchanged.
		case 102:
			ToastUtils.showToast(((ScheduleModelListData) obj).msg);
			failuer();
			break;
		case 110: {// 失败
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
		default:
			break;
		}

	}

}
