/*
 * Shows the doctor's custom advice list, fetched from the server by the user's did and kept in a
 * local DataSave copy, and sends the text of the selected entries to a chat or mass-message
 * screen. onCreateView builds the views, reads the mass-message flag, creates the data manager and
 * then starts the request; onBack fills the adapter and the cache on success. The two lodingData
 * overloads either merge one changed advice into the list and save it, or reload the list from the
 * cache. The selection lives in mainApplication.selectedCb, which is shared outside this pager and
 * is cleared after each send.
 */
package com.pellevo.hospital.ui.pager.advice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AdviceListDataManager;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.chat.MassMessageNewActivity;
import com.pellevo.hospital.ui.activity.chat.RecordChatActivity;
import com.pellevo.hospital.ui.activity.user.advice.CustomAdviceActivity;
import com.pellevo.hospital.ui.activity.user.advice.EditAdviceActivity;
import com.pellevo.hospital.ui.adapter.DocAdviceAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义医嘱
 *       获取本地医嘱
 *
 */
@SuppressWarnings("ALL")
public class CustomMedicalOrderPager extends BasePager implements AdapterView.OnItemClickListener,View.OnClickListener{
	private ListView dataLv;
	private Button sendBtn;
	private DocAdviceAdapter adapter;
	private AdviceListDataManager adviceListDataManager;
	/**
	 * Copied from mainApplication.massmessage only in onCreateView, so later changes to that flag
	 * take effect only when the view is built again.
	 */
	private boolean ismass;
	/**
	 * Also handed to the adapter; when null or empty, the send button is hidden.
	 */
	private String send;
	public CustomMedicalOrderPager(BaseActivity activity, String send) {
		super(activity);
		this.send=send;
		isLodingShow(true);
	}

	@Override
	public View onCreateView() {
		View mBaseView=LayoutInflater.from(activity).inflate(R.layout.custom_medical_order_pager, null);
		initView(mBaseView);
		ismass=mainApplication.massmessage;
		// Must exist before setReload, because requestData calls setData and doRequest on it.
		adviceListDataManager=new AdviceListDataManager(this);
		setReload();
		return mBaseView;
	}
	
	public void initView(View view){
		sendBtn=(Button) view.findViewById(R.id.sending_btn);
		dataLv=(ListView) view.findViewById(R.id.data_lv);
		adapter=new DocAdviceAdapter(activity,send);
		dataLv.setAdapter(adapter);
		// TextUtils.isEmpty is true for both null and "", and in that case the button gets no
		// click listener at all.
		if(TextUtils.isEmpty(send)){
			sendBtn.setVisibility(View.GONE);
		}else{
			sendBtn.setOnClickListener(this);
		}
		view.findViewById(R.id.edit_advice_layout).setOnClickListener(this);
		view.findViewById(R.id.add_advice_layout).setOnClickListener(this);
	}
	
	@Override
	public void setReload() {
		requestData();
	}
	//获取本地医嘱
	private void getLocality(){
		List<AdviceResult> list= (List<AdviceResult>) DataSave.getObjectFromData(DataSave.ADVICE_LIST);
		// Substitutes an empty list when nothing has been cached yet, so the adapter always
		// receives a list.
		if(list==null)list = new ArrayList<AdviceResult>();
		adapter.setList(list);
	}
	@Override
	public void lodingData(AdviceResult advice) {
		adapter.changeBean(advice);
		// The whole adapter list is saved after the merge, so the cache matches what is on screen.
		DataSave.saveObjToData(adapter.mList, DataSave.ADVICE_LIST);
	}
	@Override
	public void lodingData() {
		getLocality();
	}


	private void requestData() {
		LoingUserBean user=mainApplication.getUser_2();
		adviceListDataManager.setData(user.getDid()+"");
		adviceListDataManager.doRequest();	
	}

	@Override
	public void onBack(int what, int response_code, int statusCode, Object obj) {
		switch (what) {
		// The list is cached before it is shown, so getLocality later returns the same data; the
		// loading indicator is hidden only on this success path.
		case 100:
			AdviceListData adviceListData=(AdviceListData) obj;
			List<AdviceResult> list=adviceListData.list;
			DataSave.saveObjToData(list, DataSave.ADVICE_LIST);
			adapter.setList(list);
			isLodingShow(false);
			break;
		// 102 shows the server's own message, while 110 shows the generic reload tip; both then
		// call failuer().
		case 102:
			AdviceListData editAdviceData= (AdviceListData) obj;
			ToastUtils.showToast(editAdviceData.msg);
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


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sending_btn://发送医嘱
			String str=map2String();
			if(TextUtils.isEmpty(str)){//为选择项
				ToastUtils.showToast(R.string.my_advice_choose_one);
				return;
			}
			Bundle bundle=new Bundle();
			bundle.putString("str", str);
			// ismass picks the target screen, and both screens receive the joined text under the
			// key "str".
			if(ismass){
				ActivityUtile.startActivityCommon(MassMessageNewActivity.class, bundle);
			}else{
				ActivityUtile.startActivityCommon(RecordChatActivity.class, bundle);				
			}
			// Cleared after the screen is started so the same picks do not carry over to the next
			// send.
			mainApplication.selectedCb.clear();
			break;
		case R.id.edit_advice_layout://编辑医嘱
			openActivity(CustomAdviceActivity.class);
			break;
		case R.id.add_advice_layout://添加医嘱
			openActivity(EditAdviceActivity.class);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Joins the content of every selected advice with newlines, in the map's iteration order. Two
	 * entries with contents "A" and "B" give "A\nB". The separator is added only when str is
	 * already non-empty, so an entry with empty content adds nothing and never leads to a leading
	 * newline.
	 */
	public String map2String(){
		String str="";
		for (Map.Entry<String, AdviceResult> entry : mainApplication.selectedCb.entrySet()) { 
			if(TextUtils.isEmpty(str)){
				str=str+entry.getValue().getAdviceContent();
			}else{
				str=str+"\n"+entry.getValue().getAdviceContent();
			}
		}
		return str;
	}
	
}
