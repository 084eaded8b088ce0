package com.pellevo.hospital.ui.adapter;

import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * The main tabs: one page per pager, in list order, with icons.get(i) as the tab icon of page i.
 */
public class MainViewPagerAdapter extends ViewPagesAdapter implements IconPagerAdapter {

	public ArrayList<BasePager> listPager;
	private ArrayList<Integer> icons;

	public MainViewPagerAdapter(ArrayList<BasePager> listPager, ArrayList<Integer> icons) {
		super(listPager);
		this.listPager = listPager;
		this.icons = icons;
	}

	/**
	 * The indicator shows new icons after its notifyDataSetChanged.
	 */
	public void setIcon(ArrayList<Integer> icons) {
		this.icons = icons;
	}

	@Override
	public int getIconResId(int index) {
		return icons.get(index);
	}

}
