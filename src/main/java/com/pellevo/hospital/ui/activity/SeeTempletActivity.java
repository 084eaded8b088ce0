/*
 * Shows the entries of one schedule template, passed as the intent extra "bean", and offers one
 * button to add it. initData reads the template and creates the managers, dialog and adapter, so
 * it must run before findView and setReload. The content request's reply fills the list on code
 * 100. The add request's reply on code 27 closes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AddScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.in.DocScheduleModle;
import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.SeeTempletAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.util.List;

/**
 * 查看模板
 * 
 *
 */
public class SeeTempletActivity extends ActionBarTile implements View.OnClickListener{

	/**
	 * 查看模板内容
	 */
	private ListView seetem_listview;
	/**
	 * 查看内容名字或者添加内容
	 */
	private TextView templet_name_tv;
	/**
	 * 添加模板或者使用模板
	 */
	private Button add_tem_button;
	/**
	 * 适配器
	 */
	private SeeTempletAdapter adapter;
	/**
	 * 日程模板对象
	 */
	private DocScheduleModle bean;
	/**
	 * 日程模板管理
	 */
	private ScheduleModelDataManager manager;
	/**
	 * 等待对话框
	 */
	private Dialog dialog;
	/**
	 * 日程模板添加
	 */
	private AddScheduleModelDataManager add_manager;
	
	/**
	 * 初始化activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The waiting state stays on screen until content arrives; only code 100 turns it off.
		showWait(true);
		setContentView(R.layout.activity_see_templet);
		initData();
		// 没有模板对象时页面已结束，不再请求
		if(isFinishing()){
			return;
		}
		findView();
		initTitleView();
		// setReload only calls requestData, so the first load and any later reload send the same
		// request.
		setReload();
	}
	/**
	 * 查询新信息
	 */
	@Override
	public void setReload() {
		requestData();
	}
	/**
	 * 获取网络数据
	 */
	private void requestData(){
		manager.doRequest();
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		Intent it=getIntent();
		if(it==null){
			finish();
		}else{
			bean=(DocScheduleModle) it.getSerializableExtra("bean");
			if(bean==null){
				finish();
			}else{
				manager=new ScheduleModelDataManager(this);
				add_manager=new AddScheduleModelDataManager(this);
				// The template's did and modleId are set once here, and every later doRequest
				// reuses them.
				manager.setData(bean.getDid(), bean.getModleId());
				dialog=DialogUtils.createWaitingDialog(this);
				adapter=new SeeTempletAdapter(this);
			}
		}
	}
	/**
	 * 顶部栏设置
	 */
	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.see_templet);
		setBtnLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 组件查询
	 */
	private void findView(){
		seetem_listview=(ListView) findViewById(R.id.see_tem_listview);
		templet_name_tv=(TextView) findViewById(R.id.templet_name_tv);
		add_tem_button=(Button) findViewById(R.id.add_tem_button);
		add_tem_button.setOnClickListener(this);
	}
	
	/**
	 * 查询模板数据，
	 * 使用模板
	 */
	@Override
	public void onBack(int requestCode, int resultCode, int navigateId, Object result) {
		dialog.dismiss();
		switch (requestCode) {
		case 100:
			List<DocScheduleModleContent> list=((ScheduleModelData)result).dsmcList;
			// The template name and the list are filled only after the content arrives, and the
			// adapter is attached again on each success.
			templet_name_tv.setText(bean.getModleName());
			adapter.setList(list);
			seetem_listview.setAdapter(adapter);
			showWait(false);
			break;
		case 102:
			ToastUtils.showToast(((ScheduleModelData)result).msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		case 27:
			ToastUtils.showToast("添加成功");
			finish();
			break;
		case 28:
			// When adding fails, the server message is shown and the screen stays open so the user
			// can try again.
			ToastUtils.showToast(((ScheduleModelData)result).msg);
			break;
		
		
		}
		
	}
	/**
	 * 使用模板按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_tem_button:
			// Sends the template's did and name together with the adapter's current mList, which
			// holds the entries loaded under code 100.
			add_manager.setData(bean.getDid(), bean.getModleName(), adapter.mList);
			add_manager.doRequest();
			dialog.show();
			break;
		
		}
		
	}
	
	
}
