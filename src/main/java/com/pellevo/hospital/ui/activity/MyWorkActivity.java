/*
 * Shows the doctor's accounts from the application's user list in a grid and opens MainActivity
 * for the one picked, first sending a switch request when one is needed. onCreate builds the
 * manager and waiting dialog, finds the views and then wires the listeners, so initListener must
 * follow initData and findView. A grid tap does one of three things: it opens MainActivity
 * directly, it updates the stored user from the grid entry and then opens it, or it calls
 * ChangeDocDataManager with the AID or DOC token. In the last case the reply arrives in onBack,
 * which copies the entry's fields onto the returned user, stores it and opens MainActivity.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.adapter.WorkGridAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**我的工作台页面*/
public class MyWorkActivity extends ActionBarCommonrTitle
{
	private ChangeDocDataManager manager;
	
	private WorkGridAdapter workAdapter;
	private GridView grid_work;
	private Button btncancel;
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_work);
		
		initData();
		findView();
		initTitleView();
		initListener();
		
		// The saved token time is cleared each time this page is created.
		DataSave.saveData(DataSave.TOKEN_TIME, "");
	}

	private void initData(){
		manager = new ChangeDocDataManager(this);
		
		dialog = DialogUtils.createWaitingDialog(this);
	}
	private void findView(){
		grid_work = (GridView) findViewById(R.id.grid_work);
		btncancel = (Button) findViewById(R.id.btn_cancel);
	}

	protected void initListener(){
		// With no user list, the grid gets no adapter and neither the cancel button nor grid taps
		// are wired.
		if(mainApplication.getUserList() != null){
				workAdapter = new WorkGridAdapter(this,mainApplication.getUserList());
			grid_work.setAdapter(workAdapter);
			//退出当前登录
			btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//清空token值
					mainApplication.clearToken();
					// Login is opened and this page is finished, so it does not stay on the back
					// stack.
					ActivityUtile.startActivityCommon(LoginActivity.class);
					finish();
				}
			});
			//点击事件
			grid_work.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0,
						View arg1, int arg2, long arg3) {
					// arg2 is the tapped grid position; it is also sent with a switch request so
					// that onBack can find the same entry.
					YyghYyysVo bean = workAdapter.list.get(arg2);
					LoingUserBean user = mainApplication.getUser_2();
					String usrDid = "";
					String userDocId = "";
					String beanDid = "" + bean.getDid();
					String beanDocId = "" + bean.getDocId();
					// With no current user both ids stay empty, so the first two branches only
					// match an entry whose ids also print as empty.
					if(user != null){
						usrDid = "" + user.getDid();
						userDocId = "" + user.getDocId();
					}
					//当前token类型
					String type = mainApplication.getType();
					// isTrue is set only when a DOC token is present; without one, every tap sends
					// a switch request.
					boolean isTrue = false;
					if(!TextUtils.isEmpty(Constants.getTOKEN_DOC())){
						isTrue = true;
					}
					// Type "3" needs only a matching did to go straight on. Other types need both
					// did and docId to match, and then copy the grid entry's details onto the
					// stored user first.
					if("3".equals(type) && usrDid.equals(beanDid) && isTrue){
						//在跳转执行跳转
						startActivity();
					}else if(usrDid.equals(beanDid) && userDocId.equals(beanDocId) && isTrue){
						
						user.setdName(bean.getdName());
						user.setHosId(bean.getHosId());
						user.setDocId(bean.getDocId());
						user.setDeptId(bean.getDeptId()+"");
						user.setYszc(bean.getYszc());
						user.setOrderCount(bean.getOrderCount());
						user.setArticleCount(bean.getArticleCount());
						user.setPatientCount(bean.getPatientCount());
						user.setdQrcodeUrl(bean.getdQrcodeUrl());
						user.setZzsj(bean.getZzsj());
						user.setZzsjms(bean.getZzsjms());
						user.setDeptCode(bean.getDeptCode());
						mainApplication.setUser(user);
						startActivity();
					}else{
						
						String token;
						// Type "3" switches with the AID token, and all other types with the DOC
						// token.
						if(type.equals("3")){
							token = Constants.getTOKEN_AID() ;
						}else{
							token = Constants.getTOKEN_DOC();
						}
						//切换到所选账号
						manager.setData(bean.getDid(), bean.getDocId(),bean.getHosId(),  token,  arg2);
						manager.doRequest();
						dialog.show();
						
					}
				}
			});
		}
	}
	
	private void startActivity(){
		//执行跳转
		Intent intent = new Intent();
		intent.setClass(MyWorkActivity.this, MainActivity.class);
		intent.putExtra("newlogin", "newlogin");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	private void initTitleView() {
		setActionTtitle(R.string.my_work);
		showBack();
	}
	/**
	 * 禁用返回键
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog closes for every reply code.
		dialog.dismiss();
		switch (what) {
		case 100:
			LoginData loginData = (LoginData) obj;
			// The returned docInfo becomes the new user, filled with the display fields of the
			// tapped grid entry.
			LoingUserBean bean = loginData.docInfo;
			//获取返回的点击位置
			int index = NumberUtils.getIntDefault(loginData.clientStr, 1);
			YyghYyysVo temp = workAdapter.list.get(index);
			
			bean.setdName(temp.getdName());
			bean.setHosId(temp.getHosId());
			bean.setDocId(temp.getDocId());
			bean.setDeptId(temp.getDeptId()+"");
			bean.setYszc(temp.getYszc());
			bean.setOrderCount(temp.getOrderCount());
			bean.setArticleCount(temp.getArticleCount());
			bean.setPatientCount(temp.getPatientCount());
			bean.setdQrcodeUrl(temp.getdQrcodeUrl());
			bean.setZzsj(temp.getZzsj());
			bean.setZzsjms(temp.getZzsjms());
			bean.setDeptCode(temp.getDeptCode());
			
			mainApplication.setUser(bean);
			//执行跳转
			startActivity();
			finish();
			break;
		case 102:
			// Code 102 shows the message from the reply and code 110 shows a reload tip; the page
			// stays open in both cases.
			LoginData data = (LoginData) obj;
			ToastUtils.showToast(data.msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
		
	}
}
