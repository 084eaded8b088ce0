/*
 * Shows four pages in a ViewPager with a tab indicator, one AddNumPagerAll per title. onResume
 * reacts to two values shared on mainApplication. A pending allAddNum is handed to each page
 * together with its index and then cleared. An isAddNumChange flag makes every page reload and is
 * then reset, so each signal is handled only once per arrival.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.AddNumPagerAll;
import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;

/**
 * 病人加号申请页面
 */
public class AddNumActivity extends ActionBarTile {

	/**
	 * Order matters: page i+1 from getTab is shown under titles[i].
	 */
	private String[] titles = { "全部", "已同意", "已拒绝", "待处理" };

	private ConsultViewPagerAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_num);
		initTitleView();

		findView();
	}

	private void findView() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.add_num_pager);
		TextTabPageIndicator indicator = (TextTabPageIndicator) findViewById(R.id.add_num_indicator);
		adapter = new ConsultViewPagerAdapter(getTab(), titles);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}

	/**
	 * 初始化标题栏
	 * */
	private void initTitleView() {
		setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		setTitleText(R.string.add_num_title);
		setBtnLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private ArrayList<BasePager> getTab() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		// Pages get numbers 1 to 4 here; the loop count must match the four titles or pages and
		// tabs fall out of step.
		for (int i = 0; i < 4; i++) {
			listPager.add(new AddNumPagerAll(this, i + 1));
		}
		return listPager;
	}

	/**
	 * 前台推送
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		if (mainApplication.allAddNum != null) {
			for (int i = 0; i < adapter.listPager.size(); i++) {
				// 拿到pager
				BasePager pager = adapter.listPager.get(i);
				pager.lodingData(mainApplication.allAddNum, i);
			}
			// Cleared so the same data is not handed to the pages again on the next resume.
			mainApplication.allAddNum = null;
		}

		if (mainApplication.isAddNumChange) {
			if (adapter != null) {
				pushAddNumber();
			}
			mainApplication.isAddNumChange = false;
		}
	}

	/**
	 * Asks every page to reload and returns true in all cases; adapter must already exist, since
	 * it is read without a check.
	 */
	public boolean pushAddNumber() {
		for (int i = 0; i < adapter.listPager.size(); i++) {
			// 拿到pager
			BasePager pager = adapter.listPager.get(i);
			pager.setReload();
		}
		return true;
	}

}
