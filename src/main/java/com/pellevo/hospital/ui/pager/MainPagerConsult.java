/*
 * Shows the consult home page as four consult tabs in a ViewPager with a text tab indicator. It
 * passes consult data held on the application, and push notifications, on to the tab pagers.
 */
package com.pellevo.hospital.ui.pager;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;

/**
 * 
 * 首页-咨询消息
 * 
 */
public class MainPagerConsult extends BasePager {

	private ViewPager viewPager;
	private ConsultViewPagerAdapter adapter;
	/**
	 * titles[i] labels tab i of getTab, so both must keep the same order.
	 */
	private String[] titles = new String[] { "我的咨询", "待回复", "已回复", "科室咨询" };

	public MainPagerConsult(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		View mBaseView = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_consult, null);
		viewPager = (ViewPager) mBaseView.findViewById(R.id.consult_pager);
		TextTabPageIndicator indicator = (TextTabPageIndicator) mBaseView
				.findViewById(R.id.consult_indicator);
		adapter = new ConsultViewPagerAdapter(
				getTab(), titles);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		return mBaseView;
	}

	/**
	 * 创建4个咨询界面
	 */
	private ArrayList<BasePager> getTab() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		// 将每个BasePager加入到listPager中
		listPager.add(new ConsultPagerAll(activity, 1));
		// Tab positions differ from the type arguments passed in, so position 1 gets 3, position 2
		// gets 4 and position 3 gets 2.
		listPager.add(new ConsultPagerAll(activity, 3));
		listPager.add(new ConsultPagerAll(activity, 4));
		listPager.add(new ConsultPagerAll(activity, 2));

		return listPager;
	}

	@Override
	public void lodingData() {
		// The form is handed over through the application and cleared afterwards even when no tab
		// received it, for example before onCreateView.
		UserConsultForm userConsultForm = ((MainApplication) activity
				.getApplication()).userConsultForm;

		if (userConsultForm != null && adapter != null) {
			for (int i = 0; i < adapter.listPager.size(); i++) {
				// Each tab receives its own position as the index.
				adapter.listPager.get(i).lodingData(userConsultForm, i);
			}
		}
		((MainApplication) activity.getApplication()).userConsultForm = null;
	}

	@Override
	public boolean onPush(int tagIndex) {
		// onPush acts only when the pushed tab is already the current one and returns whether it
		// handled it, while onPushStrong switches to that tab regardless. tagIndex must be 0 to 3,
		// since it indexes the tab list.
		if (adapter != null && viewPager != null) {
			int index = viewPager.getCurrentItem();
			if (index == tagIndex) {
				viewPager.setCurrentItem(tagIndex);
				adapter.listPager.get(tagIndex).onPush(tagIndex);
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onPushStrong(int tagIndex) {
		if (adapter != null && viewPager != null) {
			viewPager.setCurrentItem(tagIndex);
			adapter.listPager.get(tagIndex).onPush(tagIndex);
			return true;
		}
		return false;
	}
}
