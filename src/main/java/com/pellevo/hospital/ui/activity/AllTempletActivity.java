/*
 * Loads the schedule templates for the logged-in user and lists them; tapping a row opens that
 * template's details through ActivityUtile.ScheduleModelDetails. onCreate shows the wait state,
 * builds the manager and adapter in initData, then requests through setReload. onBack fills the
 * adapter on success, or shows a message and calls failuer. The right title button shows the "num"
 * count passed in the intent but only closes the page.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
 * 所有模板
 */
public class AllTempletActivity extends ActionBarTile
{
	private ListView alltem_listview;
	private TextView your_department_tv;
	private int num;
	private TempletAdapter adapter;
	private ScheduleModelListDataManager manager;
	private LoingUserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait state is cleared only on success; the failure paths call failuer instead.
		showWait(true);
		setContentView(R.layout.activity_alltemplet);
		initData();
		findView();
		initTitleView();
		setReload();
	}
	
	/**
	 * Also the retry entry point: it simply repeats the request with the settings from initData.
	 */
	@Override
	public void setReload() {
		requestData();
	}
	
	private void requestData() {
		manager.doRequest();
	}

	/**
	 * Must run before findView, which reads user, and before setReload, which needs manager; the
	 * manager is queried with the user's did and "S".
	 */
	private void initData(){
		Intent intent = getIntent();
		if(intent==null){
			finish();
		}else{
			num = intent.getIntExtra("num", 0);
			manager = new ScheduleModelListDataManager(this);
			user = mainApplication.getUser_2();
			manager.setData(user.getDid(), "S");
			adapter = new TempletAdapter(this);
		}
	}
	
	
	private void initTitleView() {
		
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleText(R.string.all_templet);
		setBtnRightTitle("我的模板("+num+")");
		
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setBtnRightOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	private void findView(){
		your_department_tv = (TextView) findViewById(R.id.your_department_tv);
		alltem_listview  = (ListView) findViewById(R.id.all_tem_listview);
		if(!TextUtils.isEmpty(user.getdDept())){
			your_department_tv.setVisibility(View.VISIBLE);
			your_department_tv.setText("您的科室:"+user.getdDept());
		}else{
			your_department_tv.setVisibility(View.GONE);
		}
		
		// arg2 indexes adapter.mList, which is filled only after a successful load.
		alltem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				DocScheduleModle model = adapter.mList.get(arg2);
				ActivityUtile.ScheduleModelDetails(model, AllTempletActivity.this);
			}
		});
		
	}


	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		// The adapter is attached to the list only once the first data arrives.
		case 100:
			List<DocScheduleModle> list = ((ScheduleModelListData)obj).data;
			adapter.setList(list);
			alltem_listview.setAdapter(adapter);
			showWait(false);
			break;
		case 102:
			ToastUtils.showToast(((ScheduleModelListData)obj).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:	
			break;
		}
	}
	
}
