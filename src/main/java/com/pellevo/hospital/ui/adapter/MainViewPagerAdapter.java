package com.pellevo.hospital.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.hospital.ui.pager.BasePager;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * The main tabs: one page per pager, in list order, with icons.get(i) as the tab icon of page i.
 */
public class MainViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	public ArrayList<BasePager> listPager;
	private ArrayList<Integer> icons;

	public MainViewPagerAdapter(ArrayList<BasePager> listPager, ArrayList<Integer> icons) {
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

	@Override
	public int getCount() {
		return listPager.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A pager builds its view once; it is taken from an old parent before it is added again.
		View view = listPager.get(position).getView();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
