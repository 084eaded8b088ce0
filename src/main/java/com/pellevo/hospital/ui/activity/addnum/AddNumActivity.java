/*
 * Shows a doctor's add-number requests in four tabs, one AddNumPagerAll per type 1 to 4, each
 * paired by list position with a label in titles. onCreate builds the pagers and the adapter, and
 * onResume and onPush later walk the adapter's pager list. When another screen leaves a processed
 * record in mainApplication.allAddNum, onResume hands it to every pager and lowers the user's
 * order count by one.
 */
package com.pellevo.hospital.ui.activity.addnum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.pellevo.hospital.ui.pager.AddNumPagerAll;
import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;

/**
 * 加号
 * 
 */
public class AddNumActivity extends ActionBarCommonrTitle {

	/**
	 * Labels for all, agreed, refused and pending. Their order must match the pager types added in
	 * getTab, because the adapter pairs pagers and titles by position.
	 */
	private String titles[] = { "全部", "已同意", "已拒绝", "待处理" };
	private ConsultViewPagerAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_num);
		setActionTtitle(R.string.add_num_title);
		showBack();
		findView();
	}

	private void findView() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.add_num_pager);
		TextTabPageIndicator indicator = (TextTabPageIndicator) findViewById(R.id.add_num_indicator);
		adapter = new ConsultViewPagerAdapter(getTab(), titles);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}

	private ArrayList<BasePager> getTab() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		listPager.add(new AddNumPagerAll(this, 1));
		listPager.add(new AddNumPagerAll(this, 2));
		listPager.add(new AddNumPagerAll(this, 3));
		listPager.add(new AddNumPagerAll(this, 4));
		return listPager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is always set here because onCreate runs before onResume. A record left in
		// allAddNum (AddNumRefuseActivity stores one after a refusal) is applied only on the next
		// resume.
		if (mainApplication.allAddNum != null) {
			for (int i = 0; i < adapter.listPager.size(); i++) {
				BasePager pager = adapter.listPager.get(i);
				// Each pager gets the same record plus its own tab index, so it can decide whether
				// that record belongs in its list.
				pager.lodingData(mainApplication.allAddNum, i);
			}
			LoingUserBean user = mainApplication.getUser_2();
			int num = user.getOrderCount();
			// One request has been handled, so the pending count drops. For example, 3 becomes 2,
			// while 0 would become -1 and is clamped back to 0.
			num--;
			if (num < 0) {
				num = 0;
			}
			user.setOrderCount(num);
			mainApplication.setUser(user);
			// Clearing the shared record stops a later resume from applying it again and lowering
			// the count twice.
			mainApplication.allAddNum = null;
		}

	}

	@Override
	public boolean onPush(BasePushResult result) {
		// A push can arrive before findView has built the adapter. Only addTypeId reloads the
		// pagers; any other id returns false.
		if (adapter != null && result.nofityId == BasePushResult.addTypeId) {
			for (int i = 0; i < adapter.listPager.size(); i++) {
				BasePager pager = adapter.listPager.get(i);
				pager.setReload();
			}
			return true;
		} else {
			return false;
		}

	}

}
