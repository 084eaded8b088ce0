/*
 * Lets the user pick people from two pages, a group list and a full list, in a ViewPager switched
 * by two title-bar tabs. The tab of the page on screen is disabled. setBtn keeps the tabs in step
 * after swipes, and onClick does the same after taps. onCreate opens the group page by clicking
 * the left tab.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.SelectPersonViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.SelectPersonAllListPager;
import com.pellevo.hospital.ui.pager.SelectPersonListPager;

import java.util.ArrayList;

/**
 * 选择人员activity
 * 
 *
 */
public class SelectPersonActivity extends ActionBarTile implements View.OnClickListener{

	/**
	 * 屏幕
	 */
	private ViewPager listing_calendar_viewpager;
	/**
	 * 初始化activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_person);
		initTitleView(); //顶部栏
		findView(); //查询组件
		initListener();//初始化监听事件
		// This click reaches onClick only because initListener has already attached the listener,
		// so the order of these calls matters.
		getTitleLeft().performClick();
	}
	/**
	 * 查询组件
	 */
	private void findView() {
		listing_calendar_viewpager = (ViewPager) findViewById(R.id.select_person_pager);
		
		// The page order sets the indexes used below: 0 is the group list and 1 is the full list.
		SelectPersonViewPagerAdapter adapter=new SelectPersonViewPagerAdapter(getView());
		listing_calendar_viewpager.setAdapter(adapter);
		listing_calendar_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setBtn(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}
	
	  /**
     * 设置按钮是否可以点击
     * @param index
     */
    private void setBtn(int index) {
		// Any index other than 0 is treated as the full-list page.
		if(index == 0){
			getTitleLeft().setEnabled(false);
			getTitleRight().setEnabled(true);
		}else{
			getTitleLeft().setEnabled(true);
			getTitleRight().setEnabled(false);
		}
	}
    /**
     * 初始化监听事件
     */
	protected void initListener() {
		getTitleLeft().setOnClickListener(this);
		getTitleRight().setOnClickListener(this);
	}
	/**
	 * 初始化顶部栏
	 */
	private void initTitleView(){
		setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
		setTitleLeft(R.string.group);
		setTitleRight(R.string.all);
		// The title buttons also route to onClick, where the id title_btn_left finishes the
		// activity.
		getButtonRight().setOnClickListener(this);
		getButtonLeft().setOnClickListener(this);
	}
	
	 /**
     * 查询pager
     * @return
     */
	private ArrayList<BasePager> getView(){
        ArrayList<BasePager> listPager=new ArrayList<BasePager>();
        listPager.add(new SelectPersonListPager(this));
        listPager.add(new SelectPersonAllListPager(this));
        return listPager;
    }

	/**
	 * 设置按钮点击情况
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.constact_group:
			// Checking isEnabled makes a tap on the tab already shown do nothing.
			if(getTitleLeft().isEnabled()){
				getTitleLeft().setEnabled(false);
				getTitleRight().setEnabled(true);
				listing_calendar_viewpager.setCurrentItem(0);
			}
			break;
		case R.id.constact_all:
			if(getTitleRight().isEnabled()){
				getTitleLeft().setEnabled(true);
				getTitleRight().setEnabled(false);
				listing_calendar_viewpager.setCurrentItem(1);
			}
			break;
			
		}
		
	}
	
}
