/*
 * Lists the advice categories for the logged-in user's hospital and department, and opens a detail
 * screen for the category that is tapped. initData creates the request manager and the adapter,
 * onCreateView wires up the list and starts the request, and onBack puts the returned categories
 * into the adapter. The send value from the constructor is passed through unchanged to the detail
 * screen.
 */
package com.pellevo.hospital.ui.pager.advice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.DocAdviceTypeListDataManager;
import com.pellevo.hospital.net.parameters.result.DocAdviceType;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.user.advice.MedicalOrderDetailActivity;
import com.pellevo.hospital.ui.adapter.UseAdviceAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

/**
 * 我的医嘱科室类别
 *
 */
@SuppressWarnings("ALL")
public class UseAdvicePager extends BasePager implements AdapterView.OnItemClickListener{
	private ListView message;
	private View mBaseView;
	private DocAdviceTypeListDataManager manager;
	private UseAdviceAdapter adapter;	
	private LoingUserBean user;
	private String send;
	public UseAdvicePager(BaseActivity activity,String send) {
		super(activity);
		this.send=send;
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		mBaseView = LayoutInflater.from(activity).inflate(R.layout.use_advice_pager, null);
		// Must run before setAdapter and setReload, because it creates both the adapter and the
		// manager they use.
		initData();
		message = (ListView) mBaseView.findViewById(R.id.message);
		message.setAdapter(adapter);
		message.setOnItemClickListener(this);
		setReload();
		return mBaseView;
	}
	private void initData(){
		manager=new DocAdviceTypeListDataManager(this);
		user=mainApplication.getUser_2();
		// Hospital and department ids are set once here, so every reload asks for the same ids.
		manager.setData(user.getHosId(),user.getDeptId());
		adapter = new UseAdviceAdapter(activity);
	}

	@Override
	public void setReload() {
		requestData();
	}
	private void requestData(){
		manager.doRequest();
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The click position is used directly as the index into mList.
		DocAdviceType bean=adapter.mList.get(arg2);
		Bundle bundle = new Bundle();
		// Forwards the constructor's send value so the detail screen receives the same string this
		// pager was given.
		bundle.putString("send",send);
		bundle.putSerializable("bean", bean);
		openActivity(MedicalOrderDetailActivity.class, bundle);
	}
	@Override
	public void onBack(int what, int response_code, int statusCode, Object obj) {
		switch (what) {
		case 100:
			// This local variable hides the manager field; it holds only the response.
			DocAdviceTypeListData manager= (DocAdviceTypeListData) obj;
			List<DocAdviceType> list=manager.list;
			adapter.setList(list);
			// Sets the same adapter on the list again after its data has been replaced.
			message.setAdapter(adapter);
			isLodingShow(false);
			break;
		case 102:
			DocAdviceTypeListData typeListData= (DocAdviceTypeListData) obj;
			ToastUtils.showToast(typeListData.msg);
			// 102 shows the server's message and 110 the generic reload tip; in both cases the
			// adapter keeps its previous data.
			failuer();
			break;
		case 110://网络异常
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}
	}
}
