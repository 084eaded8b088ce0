/*
 * Lists the schedule templates loaded by ScheduleModelListDataManager for the logged-in doctor.
 * initData reads the template count from the intent and sets up the manager with the doctor's did
 * and "S". findView shows the department and wires list taps to
 * ActivityUtile.ScheduleModelDetails. onCreate shows the wait state and setReload sends the
 * request; onBack either fills and attaches the adapter and hides the wait state, or shows a toast
 * and calls failuer.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class AllTempletActivity extends ActionBarCommonrTitle {

	private TextView your_department_tv;
	private ListView alltem_listview;

	private ScheduleModelListDataManager manager;
	private LoingUserBean user;
	private TempletAdapter adapter;
	/**
	 * Template count from the "num" extra, 0 when absent, used only in the right button label.
	 */
	private int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_alltemplet);
		// initData must run before findView, which reads the user's department.
		initData();
		findView();
		initTitleView();
		setReload();
	}

	@Override
	public void setReload() {
		// Reissues the same request; its parameters were set once in initData.
		requestData();
	}

	// 请求数据
	private void requestData() {
		manager.doRequest();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		num = intent.getIntExtra("num", 0);
		manager = new ScheduleModelListDataManager(this);
		user = mainApplication.getUser_2();
		manager.setData(user.getDid(), "S");
		adapter = new TempletAdapter(this);
	}

	private void initTitleView() {
		setActionTtitle(R.string.all_templet);
		showBack();
		// With num 3 the button label ends in (3).
		showRightvBtn("我的模板(" + num + ")");
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		// The right button just finishes this screen.
		case R.id.bar_btn_tv:
			finish();
			break;
		default:
			break;
		}
	}

	private void findView() {
		your_department_tv = (TextView) findViewById(R.id.your_department_tv);
		alltem_listview = (ListView) findViewById(R.id.all_tem_listview);

		// The department line is hidden when the user has no department text.
		if (!TextUtils.isEmpty(user.getdDept())) {
			your_department_tv.setVisibility(View.VISIBLE);
			your_department_tv.setText("您的科室:" + user.getdDept());
		} else {
			your_department_tv.setVisibility(View.GONE);
		}

		alltem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The list has no header, so the tapped position indexes adapter.mList directly.
				DocScheduleModle model = adapter.mList.get(arg2);
				ActivityUtile.ScheduleModelDetails(model, AllTempletActivity.this);
			}
		});
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// 网络错误
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		// 网络异常
		case 102:
			ScheduleModelListData data = (ScheduleModelListData) obj;
			ToastUtils.showToast(data.msg);
			failuer();
			break;
		// 请求排班模板列表
		case 100:
			ScheduleModelListData data2 = (ScheduleModelListData) obj;
			List<DocScheduleModle> list = data2.data;
			adapter.setList(list);
			// The adapter is attached only once data has arrived, so the list stays empty until
			// the first success.
			alltem_listview.setAdapter(adapter);
			showWait(false);
			break;
		default:
			break;
		}
	}
}
