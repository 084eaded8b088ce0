/*
 * Lets the user drill down through three AreaPager pages in a ViewPager, each page reporting its
 * choice through one shared ChatHandler. A level-1 choice loads the second page and moves to it,
 * and a level-2 choice does the same for the third page. A level-3 choice, or "全部" at level 1,
 * ends the flow by opening a screen chosen from the "mass" extra. The back action steps to the
 * previous page before it leaves the activity.
 */
package com.pellevo.hospital.ui.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.add.AddPatientPhoneChangeActivity;
import com.pellevo.hospital.ui.adapter.ViewPagesAdapter;
import com.pellevo.hospital.ui.pager.AreaPager;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.view.ViewPagerScroller;

import java.util.ArrayList;

@Deprecated
public class SelectAreaAllDialogActivity extends ActionBarCommonrTitle {
	
	private ViewPager viewPager;
	private String mass;
	private ViewPagesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area_all_dialog_change);
		
		showShadowView();
		
		Intent intent = getIntent();
		if(intent != null){
			mass = intent.getStringExtra("mass");
		}
		
		setActionTtitle(R.string.select_area_title);
		showBack();
		
		findView();
		
		adapter = new ViewPagesAdapter(getTab());
		viewPager.setAdapter(adapter);
		
	}
	
	private void findView(){
		viewPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerScroller viewPagerScroller=new ViewPagerScroller(this);
		viewPagerScroller.setScrollDuration(300);
		viewPagerScroller.initViewPagerScroll(viewPager);
	}
	
	private ArrayList<BasePager> getTab(){
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		ChatHandler handler = new ChatHandler();
		// Levels 1 to 3 are added in order, so they sit at adapter positions 0 to 2, which is what
		// the handler's get(1) and get(2) rely on.
		for(int i=1;i<4;i++){
			listPager.add(new AreaPager(this, i, handler));
		}
		return listPager;
	}
	
	/**
	 * A "mass" value of "mass" opens FilterMassActivity, "addpatient" opens
	 * AddPatientPhoneChangeActivity, and anything else, null included, opens FilterActivity. The
	 * equals calls are made on the literals, so a null mass causes no exception.
	 */
	private void goActivity(String name,String cityid){
		Bundle bundle = new Bundle();  
		bundle.putString("type", "area");  
		bundle.putString("result", name);  
		bundle.putString("cityId", cityid);  
		if("mass".equals(mass)){
			ActivityUtile.startActivityCommon(FilterMassActivity.class, bundle);
		}else if("addpatient".equals(mass)){
			ActivityUtile.startActivityCommon(AddPatientPhoneChangeActivity.class, bundle);
		}else{
			ActivityUtile.startActivityCommon(FilterActivity.class, bundle);
		}
		
	}
	
	public class ChatHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message text holds a name and an id joined by "==", so "X==12" gives the name X
			// and the id 12. The "全部" case reads only the first part.
			String[] results=((String)msg.obj).split("==");
			switch (msg.what) {
			case 1:
				if(results[0].equals("全部")){
					goActivity(results[0],"");
				}else{
					adapter.basePagers.get(1).lodingData(results[0], results[1]);
					viewPager.setCurrentItem(1);
				}
				break;
			case 2:
				adapter.basePagers.get(2).lodingData(results[0], results[1]);
				viewPager.setCurrentItem(2);
				break;
			case 3:
				goActivity(results[0],results[1]);
				break;
			default:break;
			}
		}
		
	}
	
	@Override
	protected void back(){
		int itemIndex=viewPager.getCurrentItem();
		// From the first page the normal back action runs. Otherwise it moves back one page, for
		// example from index 2 to index 1.
		if(itemIndex==0)onBackPressed();
		else viewPager.setCurrentItem(itemIndex-1);
	}
	
}
