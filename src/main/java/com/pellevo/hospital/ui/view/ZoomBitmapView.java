/*
 * Shows an image scaled to fit and centred, then lets the user pinch-zoom between that fitted
 * scale and four times it and drag it with one finger. Every change goes through one Matrix under
 * the MATRIX scale type. fit resets the Matrix whenever the drawable or the view size changes, the
 * ScaleGestureDetector post-scales it about the pinch focus, and single-finger moves
 * post-translate it. minScale holds the fitted scale and scale the current one, so the zoom limits
 * are relative to the fit.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 看大图：图片先居中适配，可双指缩放（适配大小到4倍）、单指拖动。
 */
public class ZoomBitmapView extends ImageView {

	private static final float MAX_ZOOM = 4;
	private Matrix matrix;
	private ScaleGestureDetector scaleDetector;
	private float minScale = 1, scale = 1;
	private float lastX, lastY;
	private boolean canDrag;

	public ZoomBitmapView(Context context) {
		super(context);
		init(context);
	}

	public ZoomBitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZoomBitmapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The resulting scale is clamped, then turned back into the factor actually
				// applied. With minScale 0.5 and scale 1.8, a factor of 1.5 would give 2.7, which
				// is clamped to 2.0, so the matrix is scaled by 2.0/1.8.
				float target = Math.max(minScale, Math.min(scale * factor, minScale * MAX_ZOOM));
				factor = target / scale;
				scale = target;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		fit();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** 整图居中显示在控件里 */
	private void fit() {
		// This does nothing until there is a drawable with a real size and the view has been laid
		// out. onSizeChanged and setImageDrawable call it again later.
		Drawable d = getDrawable();
		// 父类构造时 matrix 还未建
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0)
			return;
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// The smaller ratio is used so the whole image shows. A 1000×500 image in a 500×500 view
		// gets 0.5, and the translate centres the leftover 250px vertically, 125px on each side.
		minScale = scale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so a pinch is tracked whatever the drag logic below
		// does.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			canDrag = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			canDrag = false;// 双指时只缩放
			break;
		case MotionEvent.ACTION_MOVE:
			// canDrag stays false after a second finger goes down until the next ACTION_DOWN, so
			// lifting one finger of a pinch does not start a drag.
			if (canDrag && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		}
		// Every event is consumed so the whole gesture stays with this view.
		return true;
	}
}
