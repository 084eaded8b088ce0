package com.pellevo.hospital.ui.adapter;

import com.pellevo.hospital.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * One page per pager, in list order; titles[i] is the tab text of page i.
 */
public class ConsultViewPagerAdapter extends ViewPagesAdapter {

	private String[] titles;

	public ArrayList<BasePager> listPager;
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
