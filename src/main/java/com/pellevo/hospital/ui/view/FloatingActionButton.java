/*
 * Draws a round plus button and slides it out of sight while a list scrolls down. listenTo
 * installs a scroll listener that compares the first visible row with the last one seen. hide
 * animates the vertical offset only when the hidden state flips. Every constructor sets clickable,
 * so presses reach the pressed state and redraw in the darker colour.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 圆形“+”悬浮按钮；listenTo 的列表往下翻时藏到底部，往回翻时出现。
 */
public class FloatingActionButton extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean hidden;

	public FloatingActionButton(Context context) {
		super(context);
		setClickable(true);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circle fills the shorter side, and each plus arm reaches half the radius from the
		// centre.
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isPressed() ? 0xff2f6fc4 : 0xff3e8ef7);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(r / 7);
		canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, paint);
		canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	public void listenTo(AbsListView listView) {
		// This replaces any scroll listener already set on the list.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastFirst;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > lastFirst)
					hide(true);
				else if (firstVisibleItem < lastFirst)
					hide(false);
				lastFirst = firstVisibleItem;
			}
		});
	}

	private void hide(boolean hide) {
		if (hidden != hide) {
			hidden = hide;
			// Moving down by the parent's height minus top puts the button's top at the parent's
			// bottom. For example, in a 1000 px parent with top 850 it moves 150 px.
			int distance = ((View) getParent()).getHeight() - getTop();
			animate().translationY(hide ? distance : 0);
		}
	}
}
