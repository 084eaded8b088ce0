/*
 * Passes the pagers to ViewPagesAdapter and also keeps the same list in listPager, so both fields
 * name one list.
 */
package com.pellevo.hospital.ui.adapter;

import com.pellevo.hospital.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * One page per pager, in list order.
 */
public class SelectPersonViewPagerAdapter extends ViewPagesAdapter {

	public ArrayList<BasePager> listPager;

	public SelectPersonViewPagerAdapter(ArrayList<BasePager> listPager) {
		super(listPager);
		this.listPager = listPager;
	}

}
