/*
 * Lists the doctor's schedule templates and links to creating a template or viewing all of them.
 * initData builds ScheduleModelListDataManager with the doctor id and the filter U. Each request,
 * made from onCreate and again on every onResume, returns through onBack, which fills
 * TempletAdapter and attaches it to the list. Tapping a row opens the editor for that adapter
 * entry.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 模板首页ACT
 */
public class TempletActivity extends ActionBarTile implements View.OnClickListener {

	private ListView dtatList;// 列表显示对象
	private LoingUserBean user;
	private ScheduleModelListDataManager manager;// 模板列表DataManager
	private TempletAdapter adapter;// 模板列表Adapter

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showWait(true);
		setContentView(R.layout.activity_templet);
		
		// initData must come first, because setReload uses the manager and the item listener reads
		// the adapter that initData creates.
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
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Reloads on every return, so edits made elsewhere appear; since onResume follows
		// onCreate, the first showing sends two requests.
		setReload();
	}

	private void initData() {
		manager = new ScheduleModelListDataManager(this);
		user = mainApplication.getUser_2();
		manager.setData(user.getDid(), "U");
		adapter = new TempletAdapter(this);
	}
	
	private void initTitleView() {
		setCommonTitle(0, 0, View.GONE, View.GONE);// 初始化Title
		setTitleText(R.string.my_templet);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}


	private void findView() {
		
		findViewById(R.id.all_layout).setOnClickListener(this);
		findViewById(R.id.create_layout).setOnClickListener(this);
		
		dtatList=(ListView)findViewById(R.id.tem_listview);
		
		dtatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long l) {
				// The row position indexes the adapter's own list, so it matches the list that
				// setList last received.
				DocScheduleModle model=adapter.mList.get(position);
				ActivityUtile.ScheduleModelEdit(model, TempletActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_layout:
			ActivityUtile.startActivityCommon(CreateTempletActivity.class);
			break;
		case R.id.all_layout:
			Bundle b = new Bundle();
			// The count passed on is the size of the adapter's current list.
			b.putInt("num", adapter.mList.size());
			ActivityUtile.startActivityCommon(AllTempletActivity.class, b);
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {

		
		switch (what) {

		case 100:
			ScheduleModelListData data = (ScheduleModelListData) obj;
			List<DocScheduleModle> list = data.data;
			adapter.setList(list);
			// The adapter is attached only after data arrives, and then the wait view is hidden.
			dtatList.setAdapter(adapter);
			showWait(false);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		// Code 102 shows the server's message as it is, and 110 shows a generic hint; both then
		// call failuer.
		case 102:
			ScheduleModelListData datas = (ScheduleModelListData) obj;
			String err = datas.msg;
			ToastUtils.showToast(err);
			failuer();
			break;
		}
	}

}
