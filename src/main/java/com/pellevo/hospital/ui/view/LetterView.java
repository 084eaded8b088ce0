/*
 * Draws a vertical index of 27 labels, A to Z then "#", in equal rows, and maps touches to them. A
 * touch picks the row under the finger, then highlights it, shows it in the optional text view and
 * tells the listener, but only when the row changes. Lifting or cancelling the touch clears the
 * highlight and hides the text view.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 右侧 A-Z 索引条：手指按住或滑过的字母报给监听，并显示在 setTextView 给的提示框里。
 */
public class LetterView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * -1 means no row is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public LetterView(Context context) {
		super(context);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = (float) getHeight() / LETTERS.length;
		paint.setTextAlign(Paint.Align.CENTER);
		// Text is at most 80% of a row and never larger than 12 dp.
		paint.setTextSize(Math.min(h * 0.8f, DensityUtil.dip2px(getContext(), 12)));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? 0xff3e8ef7 : 0xff666666);
			canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null)
				textView.setVisibility(View.GONE);
			invalidate();
			return true;
		}
		// The row comes from the touch's fraction of the height: y 100 in a 540 px view gives
		// 100/540*27 = 5, which is "F".
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (c != choose && c >= 0 && c < LETTERS.length) {
			choose = c;
			if (textView != null) {
				textView.setText(LETTERS[c]);
				textView.setVisibility(View.VISIBLE);
			}
			if (listener != null)
				listener.onTouchingLetterChanged(LETTERS[c]);
			invalidate();
		}
		// Returning true keeps the gesture's move events coming.
		return true;
	}
}
