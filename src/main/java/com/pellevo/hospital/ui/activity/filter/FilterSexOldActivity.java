/*
 * Shows a one-list filter picker whose options depend on the "key" extra. When the key equals
 * "sex" the list holds three entries, and otherwise it holds six, each created unchecked. onCreate
 * reads the extras, initData builds the option list, and initView gives that list to the adapter
 * and passes the "history" extra to adapter.changeStatus. Each tap passes the position to
 * adapter.changeBean, joins the checked names and starts FilterActivity or FilterMassActivity with
 * the names as "result" and the key as "type".
 */
package com.pellevo.hospital.ui.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.FilterSexOldAdapter;
import com.pellevo.hospital.ui.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FilterSexOldActivity extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener {

	private ListView listview;
	private String type,mass,history;
	private List<FilterModel> model=null;
	private FilterSexOldAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_sexold);
		showShadowView();
		
		Intent intent=getIntent();
		// finish() does not stop onCreate, so the else branch is what keeps the rest of setup from
		// running with a null intent.
		if(null==intent)finish();
		else{
			type=intent.getStringExtra("key");
			mass=intent.getStringExtra("mass");
			history = intent.getStringExtra("history");
			// An empty or missing key ends the screen before initData, which would otherwise call
			// equals on a null type.
			if(TextUtils.isEmpty(type))finish();
			else{
				initData();
				initView();
			}
		}
	}
	
	private void initData() {
		// Any key other than "sex" gets the generic filter title and the six-entry list below.
		if(type.equals("sex"))setActionTtitle(R.string.tv_sex);
		else setActionTtitle(R.string.filter_type_text);
		showBack();
		model=new ArrayList<FilterModel>();
		FilterModel model1,model2,model3,model4,model5,model6;
		if(type.equals("sex")){
			model1=new FilterModel("全部", 0, false);
			model2=new FilterModel("男", 0, false);
			model3=new FilterModel("女", 0, false);
			model.add(model1);
			model.add(model2);
			model.add(model3);
		}else{
			model1=new FilterModel("全部", 0, false);
			model2=new FilterModel("老年期", 0, false);
			model3=new FilterModel("中年期", 0, false);
			model4=new FilterModel("青年期", 0, false);
			model5=new FilterModel("孕产期", 0, false);
			model6=new FilterModel("儿童期", 0, false);
			model.add(model1);
			model.add(model2);
			model.add(model3);
			model.add(model4);
			model.add(model5);
			model.add(model6);
		}
		
	}
	
	private void initView() {
		listview=(ListView) findViewById(R.id.listview);
		adapter=new FilterSexOldAdapter(this);
		listview.setAdapter(adapter);
		adapter.setList(model);
		adapter.changeStatus(history);
		listview.setOnItemClickListener(this);
	}
	
	/**
	 * Joins the checked names in list order, with a comma only between names: with the second and
	 * third entries checked the result is "男,女". With nothing checked it is the empty string.
	 */
	private String detailData(){
		String data = "";
		for(int i =0;i<adapter.mList.size();i++){
			FilterModel model=adapter.mList.get(i);
			if(model.isCheck()){
				if(TextUtils.isEmpty(data))data=data+model.getName();
				else data=data+","+model.getName();
			}
		}
		return data;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		adapter.changeBean(arg2);
		String data=detailData();
		Intent intent= new Intent();
		// A missing or empty "mass" extra sends the result to FilterActivity, and any other value
		// sends it to FilterMassActivity.
		if(TextUtils.isEmpty(mass)){
			intent.setClass(this, FilterActivity.class);
		}else{
			intent.setClass(this, FilterMassActivity.class);
		}
		Bundle bundle = new Bundle();  
		bundle.putString("result", data);  
		bundle.putString("type", type);
		intent.putExtras(bundle);
		startActivity(intent); 
	}

}
