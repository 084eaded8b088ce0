/*
 * Root layout that tells one listener when its height changes while its width stays the same. It
 * reports true for a shrink and false for a growth. For example, going from 1800 to 1100 pixels
 * high reports true with h 1100.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根布局：高度变小报告软键盘弹出，变大报告收起。
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	private OnSizeChangedListenner listener;

	public interface OnSizeChangedListenner {
		/** paramBoolean 为 true 表示键盘弹出 */
		void onSizeChange(boolean paramBoolean, int w, int h);
	}

	public InputMethodRelativeLayout(Context context) {
		super(context);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// oldh is 0 on the first layout, so the initial sizing is not reported.
		super.onSizeChanged(w, h, oldw, oldh);
		// 宽不变、高变化才是键盘引起的
		if (listener != null && oldh != 0 && w == oldw && h != oldh)
			listener.onSizeChange(h < oldh, w, h);
	}
}
