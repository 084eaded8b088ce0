/*
 * Counts down from 60 once startTimer is called, keeping the button disabled and rewriting its
 * label each second through a Runnable posted on a Handler. When the count reaches zero it puts
 * back the saved label and re-enables the button. onDestroy removes the pending tick so the
 * countdown stops.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：startTimer 后倒数60秒，期间不可点，结束后恢复原文字。
 */
public class TimeButton extends Button {

	private static final int TOTAL = 60;// 秒
	private int time;
	private CharSequence text;// 原文字
	private Handler handler = new Handler();

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			time--;
			if (time <= 0) {
				setText(text);
				setEnabled(true);
			} else {
				setText(time + "秒后重发");
				handler.postDelayed(this, 1000);
			}
		}
	};

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void startTimer() {
		// Removing any pending tick first keeps a restart from running two chains that both
		// decrement time.
		handler.removeCallbacks(tick);
		// The label is saved only when no countdown is running. During a countdown the text is the
		// countdown message, so a restart keeps the original.
		if (time <= 0)
			text = getText();
		time = TOTAL;
		setEnabled(false);
		setText(time + "秒后重发");
		handler.postDelayed(tick, 1000);
	}

	/** 页面销毁时停止倒数 */
	public void onDestroy() {
		handler.removeCallbacks(tick);
	}
}
