/*
 * Hosts two pages in a ViewPager: a schedule listing at index 0 and a calendar at index 1. The two
 * title tabs switch between them, and a disabled tab marks the page being shown. onResume pushes
 * schedule data left in mainApplication into both pages and then clears it, so each update is
 * applied once. The listing page receives a LoadHandler, and a message with what == 1 reloads the
 * calendar page.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.ScheduleCalendarPager;
import com.pellevo.hospital.ui.pager.ScheduleListingPager;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;

public class ListingCalendarActivity extends ActionBarTile implements
		View.OnClickListener {
	private ListingCalendarViewPagerAdapter adapter;
	private ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listing_calendar);
		ScheduleCalendarDao.getCountSchedule();
		findView();
		initTitleView();
		initListener();
		// Simulates a tap on the left tab so the first state goes through the same onClick
		// handling as a user tap.
		getTitleLeft().performClick();
	}

	/**
	 * 抓取关键组件
	 */
	private void findView() {
		viewpager = (ViewPager) findViewById(R.id.listing_calendar_pager);
		adapter = new ListingCalendarViewPagerAdapter(getView());
		viewpager.setAdapter(adapter);
		viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						setBtn(arg0);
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
	 * Keeps the tabs in step with swipes: index 0 disables the left tab, and any other index
	 * disables the right tab.
	 */
	private void setBtn(int index) {
		if (index == 0) {
			getTitleLeft().setEnabled(false);
			getTitleRight().setEnabled(true);
		} else {
			getTitleLeft().setEnabled(true);
			getTitleRight().setEnabled(false);
		}
	}

	/**
	 * 初始化监听
	 */

	protected void initListener() {

		getTitleLeft().setOnClickListener(this);
		getTitleRight().setOnClickListener(this);
	}

	/**
	 * 初始化TitleView界面
	 */
	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
		String titleright = " 日程";
		setBtnRight(R.drawable.home_add_iv, titleright);
		getButtonRight().setOnClickListener(this);
		getButtonLeft().setOnClickListener(this);
	}

	/**
	 * The list order must stay listing then calendar, because setBtn, onResume and LoadHandler
	 * address the pages by index 0 and 1.
	 */
	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		BasePager pager = new ScheduleListingPager(this, new LoadHandler());
		listPager.add(pager);
		BasePager pager1 = new ScheduleCalendarPager(this);
		listPager.add(pager1);
		return listPager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Either field reloads the listing page with its data and refreshes the calendar. Clearing
		// it afterwards stops a later resume from repeating the load.
		if (mainApplication.docSchedule != null) {
			adapter.listPager.get(0).lodingData(mainApplication.docSchedule);
			adapter.listPager.get(1).lodingData();
			mainApplication.docSchedule = null;
		}
		if (mainApplication.docScheduleLit != null) {
			adapter.listPager.get(0)
					.lodingData(mainApplication.docScheduleLit);
			adapter.listPager.get(1).lodingData();
			mainApplication.docScheduleLit = null;
		}
	}

	@Override
	public void onClick(View arg0) {
		final int id = arg0.getId();
		switch (id) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right:
			ActivityUtile
					.startActivityCommon(AddScheduleActivity.class);
			break;
		case R.id.constact_group:

			// Acts only when the tab is enabled, which means its page is not already showing.
			if (getTitleLeft().isEnabled()) {
				getTitleLeft().setEnabled(false);
				getTitleRight().setEnabled(true);
				viewpager.setCurrentItem(0);
			}
			break;
		case R.id.constact_all:
			if (getTitleRight().isEnabled()) {
				getTitleLeft().setEnabled(true);
				getTitleRight().setEnabled(false);
				viewpager.setCurrentItem(1);
			}
			break;
		}
	}

	// 刷新日历页数据
	public class LoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only what == 1 is handled, and other codes are ignored.
			case 1:
				adapter.listPager.get(1).lodingData();
				break;
			}
		}
	}

}
