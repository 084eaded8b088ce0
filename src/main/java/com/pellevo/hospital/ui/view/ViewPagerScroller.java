/*
 * A Scroller that ignores any requested duration and always animates for scrollDuration (250 ms
 * unless set). initViewPagerScroll swaps it into a ViewPager by reflection, which controls how
 * long page changes take.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import com.pellevo.hospital.ui.utile.DLog;

import java.lang.reflect.Field;

/**
 * 设定ViewPager翻页滚动时长的Scroller。
 */
public class ViewPagerScroller extends Scroller {

	private int scrollDuration = 250;// 毫秒

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public void setScrollDuration(int duration) {
		scrollDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Both overloads pass scrollDuration, so the duration the ViewPager asks for is discarded.
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	/** 换掉ViewPager自带的Scroller */
	public void initViewPagerScroll(ViewPager viewPager) {
		try {
			// This relies on ViewPager's private field being named mScroller. If the field is not
			// found, the exception is only logged and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e) {
			DLog.e("ViewPagerScroller", e.toString());
		}
	}
}
