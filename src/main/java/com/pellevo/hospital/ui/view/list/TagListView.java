/*
 * Pins a copy of a marked row at the top of the list, but only when the adapter implements
 * TagListListener. After the list draws, dispatchDraw looks back from the first visible row for
 * the nearest row where tagListener is true, and requires tagTopListener to be true for it as
 * well. It then gets that row's view from the adapter, reusing tagView, lays it out at full width
 * and draws it at tagTop, which the next marked row can push upward. dispatchTouchEvent uses the
 * stored tagIndex and tagTop to turn a press and release on the pinned copy into performItemClick
 * for that row.
 */
package com.pellevo.hospital.ui.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：适配器实现 TagListListener 时，展开的分组行滚出顶部后钉在顶部，
 * 下一个分组行上来时把它顶走；点钉住的分组行等于点该行。
 */
public class TagListView extends ListView {

	private View tagView;// 钉在顶部的分组行
	private int tagIndex = -1;// 它在适配器里的位置
	private int tagTop;
	private boolean touchTag;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private ListAdapter getDataAdapter() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter;
	}

	/** 找第一可见行所属的展开分组，没有时 -1 */
	private int findTag(ListAdapter adapter, TagListListener tagListener) {
		// Positions here are adapter positions, so the ListView's header count is subtracted.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (first < 0 || first >= adapter.getCount() || getChildCount() == 0)
			return -1;
		int i = first;
		// This walks back to the nearest marked row. For example, with the first visible row at 7
		// and marked rows 3 and 8, it returns 3.
		while (i >= 0 && !tagListener.tagListener(i))
			i--;
		if (i < 0 || !tagListener.tagTopListener(i))
			return -1;
		// When the marked row is itself first and its top has not gone above the list edge, the
		// real row is fully visible and nothing is pinned.
		if (i == first && getChildAt(0).getTop() >= 0)
			return -1;
		return i;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getDataAdapter();
		// tagIndex is reset on every draw, so touch handling only uses what was drawn last.
		tagIndex = -1;
		if (!(adapter instanceof TagListListener))
			return;
		TagListListener tagListener = (TagListListener) adapter;
		tagIndex = findTag(adapter, tagListener);
		if (tagIndex < 0)
			return;
		tagView = adapter.getView(tagIndex, tagView, this);
		tagView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
		// 下一个分组行把它往上顶
		tagTop = 0;
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		for (int c = 1; c < getChildCount(); c++) {
			int index = first + c;
			if (index >= adapter.getCount())
				break;
			if (tagListener.tagListener(index)) {
				// tagTop is the next marked row's top minus the pinned height, capped at 0. With a
				// 40px pinned row and the next marked row at 25, the copy is drawn at -15.
				tagTop = Math.min(0, getChildAt(c).getTop() - tagView.getMeasuredHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(0, tagTop);
		tagView.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The pinned area runs from the list top down to tagTop plus the copy's height.
		boolean inTag = tagIndex >= 0 && tagView != null && ev.getY() < tagTop + tagView.getMeasuredHeight();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchTag = inTag;
			break;
		case MotionEvent.ACTION_UP:
			if (touchTag) {
				touchTag = false;
				if (inTag)
					performItemClick(tagView, tagIndex + getHeaderViewsCount(),
							getDataAdapter().getItemId(tagIndex));
				// The release is consumed even if the finger left the pinned area, because the
				// list never received this gesture's DOWN either.
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchTag = false;
			break;
		}
		// While touchTag is set, no event reaches the list, so rows under the pinned copy get none
		// of the gesture.
		return touchTag || super.dispatchTouchEvent(ev);
	}
}
