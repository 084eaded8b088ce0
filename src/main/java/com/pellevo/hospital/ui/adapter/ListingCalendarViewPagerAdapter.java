package com.pellevo.hospital.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pellevo.hospital.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * One page per pager, in list order.
 */
public class ListingCalendarViewPagerAdapter extends PagerAdapter {

	public ArrayList<BasePager> listPager;

	public ListingCalendarViewPagerAdapter(ArrayList<BasePager> listPager) {
		this.listPager = listPager;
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
