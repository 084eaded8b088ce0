package com.pellevo.hospital.ui.adapter;

import com.pellevo.hospital.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * One page per pager, in list order; titles[i] is the tab text of page i.
 */
public class ConsultViewPagerAdapter extends ViewPagesAdapter {

	public ArrayList<BasePager> listPager;
	private String[] titles;

	public ConsultViewPagerAdapter(ArrayList<BasePager> listPager, String[] titles) {
		super(listPager);
		this.listPager = listPager;
		this.titles = titles;
	}

	/**
	 * The indicator shows new titles after its notifyDataSetChanged.
	 */
	public void setTitls(String[] titles) {
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
