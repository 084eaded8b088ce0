/*
 * Draws a row of equal-width text tabs, one per adapter page, and keeps the selected tab in step
 * with a bound ViewPager in both directions. setViewPager must be called first: it registers this
 * view as the pager's page-change listener, copies the pager's current item and rebuilds the tabs.
 * A tap on a tab goes to the pager through setCurrentItem, and a swipe comes back through
 * onPageSelected. Both paths end in selectTab, which recolours the tabs and invalidates the view
 * so that onDraw paints the underline. Scroll callbacks are passed on to an optional outer
 * listener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text tabs of equal width, one per page of the ViewPager (the adapter's page titles). The tab of
 * the current page is coloured and underlined; a tap on a tab shows its page.
 */
public class TextTabPageIndicator extends LinearLayout implements PageIndicator {

	private static final int COLOR_SELECTED = Color.parseColor("#3399ff");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * Index of the selected child tab. After a rebuild with an empty adapter this becomes -1, so
	 * no tab is selected and onDraw finds no child to underline.
	 */
	private int mSelectedTabIndex;
	private final Paint mLinePaint = new Paint();
	private final int mLineHeight;

	private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag is the page index that notifyDataSetChanged stored as an Integer, so this
			// cast matches how the tab was built.
			setCurrentItem((Integer) view.getTag());
		}
	};

	public TextTabPageIndicator(Context context) {
		this(context, null);
	}

	public TextTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default. Without this call the underline would never be
		// painted.
		setWillNotDraw(false);
		mLinePaint.setColor(COLOR_SELECTED);
		// Converts 2 dp to pixels at the screen density, so at density 2.0 the line is 4 px tall.
		// The int cast truncates any fraction.
		mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing, so this view is never added to that pager's
		// listeners twice.
		if (mViewPager == view) {
			return;
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Detaches from the previous pager first; otherwise its page changes would keep moving
		// these tabs.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = view;
		view.addOnPageChangeListener(this);
		mSelectedTabIndex = view.getCurrentItem();
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	/**
	 * Rebuilds the tabs from the adapter's titles.
	 */
	@Override
	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setTag(i);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setText(title == null ? "" : title);
			tab.setOnClickListener(mTabClickListener);
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps the selection to the new tab count. With 3 pages and a stored index of 5, the
		// index becomes 2.
		if (mSelectedTabIndex >= count) {
			mSelectedTabIndex = count - 1;
		}
		selectTab();
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// The index is set before the pager is told. The pager's own onPageSelected callback then
		// sets the same value again, so the two paths agree.
		mSelectedTabIndex = item;
		mViewPager.setCurrentItem(item);
		selectTab();
	}

	private void selectTab() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			boolean isSelected = i == mSelectedTabIndex;
			tab.setSelected(isSelected);
			tab.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getChildAt returns null for an index out of range, such as -1 with no pages, and then no
		// line is drawn.
		View tab = getChildAt(mSelectedTabIndex);
		if (tab != null) {
			// The line spans the selected child's left and right edges in this layout's
			// coordinates and covers the bottom mLineHeight pixels.
			canvas.drawRect(tab.getLeft(), getHeight() - mLineHeight, tab.getRight(), getHeight(),
					mLinePaint);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only a finished page selection moves the highlight. onPageScrolled is only forwarded, so
		// the underline jumps to the new tab rather than sliding.
		mSelectedTabIndex = position;
		selectTab();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

}
