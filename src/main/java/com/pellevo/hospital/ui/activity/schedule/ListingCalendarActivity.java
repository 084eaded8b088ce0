/*
 * Schedule screen with two pages in a ViewPager: a listing page at index 0 and a calendar page at
 * index 1. The pages are switched either by two buttons or by swiping, and the button for the
 * visible page is disabled. The listing page receives a LoadHandler; a message with what 1 makes
 * the calendar page load its data again. The title-bar add action opens AddScheduleActivity, and
 * onResume forwards to both pages each time this screen returns to the foreground.
 */
package com.pellevo.hospital.ui.activity.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.chedule.ScheduleCalendarPager;
import com.pellevo.hospital.ui.pager.chedule.ScheduleListingPager;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;

/** 日程日历 */
public class ListingCalendarActivity extends ActionBarCommonrTitle {
	/**
	 * The button index matches the page index built in getView.
	 */
	private Button[] btns = new Button[2];
	private ViewPager viewpager;
	private ListingCalendarViewPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listing_calendar);
		// Its return value is not used here.
		ScheduleDao.getCountSchedule();
		findView();
		initTitleView();
		// The click goes through the listener into OnItemClick, which shows page 0 and disables
		// the first button.
		btns[0].performClick();

	}

	private void findView() {
		btns[0] = (Button) findViewById(R.id.constact_group);
		btns[1] = (Button) findViewById(R.id.constact_all);
		btns[0].setOnClickListener(this);
		btns[1].setOnClickListener(this);
		viewpager = (ViewPager) findViewById(R.id.listing_calendar_pager);
		// The order in the list returned by getView fixes the page indices that the buttons,
		// onResume and LoadHandler rely on.
		adapter = new ListingCalendarViewPagerAdapter(getView());
		viewpager.setAdapter(adapter);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Keeps the button states in step when the page changes by swiping.
				setBtn(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Disables only the button at index and enables the other one.
	 */
	private void setBtn(int index) {
		for (int i = 0; i < btns.length; i++) {
			if (i == index) {
				btns[i].setEnabled(false);
			} else {
				btns[i].setEnabled(true);
			}
		}
	}

	private void initTitleView() {
		String titleright = " 日程";
		setChoosePatientVisibility(View.VISIBLE);
		showRightvView(R.drawable.home_add_iv, titleright);
		showBack();
	}

	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		// The handler is created on the thread running onCreate, so handleMessage runs on that
		// thread's looper.
		listPager.add(new ScheduleListingPager(this, new LoadHandler()));
		listPager.add(new ScheduleCalendarPager(this));
		return listPager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both pages are resumed by fixed index, which depends on the order in getView.
		adapter.listPager.get(0).onResume();
		adapter.listPager.get(1).onResume();
	}

	@SuppressLint("HandlerLeak")
	public class LoadHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Index 1 is the calendar page.
				adapter.listPager.get(1).lodingData();
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_ivtv:
			// The title-bar icon opens the add screen; on return, onResume refreshes both pages.
			ActivityUtile.startActivityCommon(AddScheduleActivity.class);
			break;
		case R.id.constact_group:
			viewpager.setCurrentItem(0);
			setBtn(0);
			break;
		case R.id.constact_all:
			viewpager.setCurrentItem(1);
			setBtn(1);
			break;
		default:
			break;
		}
	}
}
