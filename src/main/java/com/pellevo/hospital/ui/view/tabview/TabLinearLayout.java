/*
 * Builds a row of equal-size text tabs in setView and keeps one of them highlighted. A tab's click
 * handler calls select, which restyles every tab and then reports the new index to the
 * OnTabCutListener. A selected tab gets the accent fill with white text; the others get white with
 * accent text and a 1dp accent border. Tabs start with no label, so setText fills them after
 * setView.
 */
package com.pellevo.hospital.ui.view.tabview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏里的切换标签：setView 建标签，点中的标签高亮并通知监听。
 */
public class TabLinearLayout extends LinearLayout {

	private static final int COLOR = 0xff3e8ef7;
	private List<TextView> tabs = new ArrayList<TextView>();
	private int index;
	private OnTabCutListener listener;

	public interface OnTabCutListener {
		void OnTabCut(int index);
	}

	public TabLinearLayout(Context context) {
		super(context);
	}

	public TabLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 建 count 个标签，每个宽 width dp、高 height dp，选中第一个
	 */
	public void setView(int width, int height, int count) {
		removeAllViews();
		tabs.clear();
		for (int i = 0; i < count; i++) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(14);
			final int k = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the tab that is already current does nothing and sends no event.
					if (k == index)
						return;
					select(k);
					if (listener != null)
						listener.OnTabCut(k);
				}
			});
			addView(tv, new LayoutParams(DensityUtil.dip2px(getContext(), width),
					DensityUtil.dip2px(getContext(), height)));
			tabs.add(tv);
		}
		// select(0) does not call the listener, so the initial tab is not reported.
		select(0);
	}

	public void setText(int index, String text) {
		// index must be below the count passed to setView, otherwise List.get throws.
		tabs.get(index).setText(text);
	}

	public void setOnTabCutListener(OnTabCutListener listener) {
		this.listener = listener;
	}

	private void select(int k) {
		index = k;
		for (int i = 0; i < tabs.size(); i++) {
			TextView tv = tabs.get(i);
			boolean selected = i == k;
			// A fresh drawable is made for each tab on each call, so tabs never share a background
			// object.
			GradientDrawable bg = new GradientDrawable();
			bg.setStroke(DensityUtil.dip2px(getContext(), 1), COLOR);
			bg.setColor(selected ? COLOR : 0xffffffff);
			tv.setBackgroundDrawable(bg);
			tv.setTextColor(selected ? 0xffffffff : COLOR);
			tv.setSelected(selected);
		}
	}
}
