/*
 * Hosts two advice pagers in a ViewPager: a use-advice page and a custom-order page. Both are
 * built with the send extra from the launching intent. Two tab buttons are kept in step with the
 * visible page, because tab clicks (through OnItemClick) and swipes (through onPageSelected) both
 * call setBtn, which disables the current tab's button. On resume it reads the shared advice and
 * isadviceChange values on mainApplication, reloads the second pager and resets them. On destroy
 * it empties the shared selectedCb map.
 */
package com.pellevo.hospital.ui.activity.user.advice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.advice.CustomMedicalOrderPager;
import com.pellevo.hospital.ui.pager.advice.UseAdvicePager;

import java.util.ArrayList;

/**
 * 选择医嘱
 *
 */
public class ChooseAdviceActivity extends ActionBarCommonrTitle {

	private Button btns[] = new Button[2];

	private ViewPager viewPager;

	private ListingCalendarViewPagerAdapter adapter;

	/**
	 * Starts empty, but getStringExtra returns null when the extra is absent, so send can be null
	 * by the time the pagers receive it.
	 */
	private String send = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_advice);
		Intent intent = getIntent();
		if (intent != null) {
			send = intent.getStringExtra("send");
		}
		// findView must run first, because initViewPager needs viewPager and performClick needs
		// btns filled.
		findView();
		initTitleView();
		initViewPager();
		// The click goes through the listener to OnItemClick, which disables the first button and
		// shows page 0.
		btns[0].performClick();
	}

	private void initTitleView() {
		setChooseAdviceVisibility(View.VISIBLE);
		showBack();
	}

	private void findView() {
		btns[0] = (Button) findViewById(R.id.use_advice);
		btns[1] = (Button) findViewById(R.id.custom_advice);
		btns[0].setOnClickListener(this);
		btns[1].setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.advice_pager);
	}

	private void initViewPager() {
		adapter = new ListingCalendarViewPagerAdapter(getView());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setBtn(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		UseAdvicePager useAdvicePager = new UseAdvicePager(this, send);
		listPager.add(useAdvicePager);
		CustomMedicalOrderPager customMedicalOrderPager = new CustomMedicalOrderPager(this, send);
		listPager.add(customMedicalOrderPager);
		return listPager;
	}

	/**
	 * Disables the button whose index equals select and enables the rest; e.g. select 1 leaves
	 * btns[0] enabled and btns[1] disabled. An out-of-range value enables both.
	 */
	private void setBtn(int select) {
		for (int i = 0; i < btns.length; i++) {
			if (i == select) {
				btns[i].setEnabled(false);
				continue;
			}
			btns[i].setEnabled(true);
		}
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.use_advice:
			setBtn(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.custom_advice:
			setBtn(1);
			viewPager.setCurrentItem(1);
			break;
		// Other ids mark the first tab without moving the pager.
		default:
			setBtn(0);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Index 1 is the CustomMedicalOrderPager added second in getView; the pending advice is
		// cleared after loading so it is applied once.
		if (mainApplication.advice != null) {
			adapter.listPager.get(1).lodingData(mainApplication.advice);
			mainApplication.advice = null;
		}
		// CustomAdviceActivity sets this flag after a delete or edit; here it triggers a plain
		// reload and is reset.
		if (mainApplication.isadviceChange) {
			adapter.listPager.get(1).lodingData();
			mainApplication.isadviceChange = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared checked-advice map so selections do not carry over to the next visit.
		mainApplication.selectedCb.clear();
	}

}
