/*
 * Draws a single stroked circle in the middle of the view and, through startAnimation, grows and
 * fades the whole view to give a repeating ripple. The circle's colour comes from a resource, and
 * its radius from mRadius after DensityUtil.dip2px.
 */
package com.pellevo.hospital.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.DensityUtil;

public class RippleView extends View {
    /**
     * This is the radius before conversion by DensityUtil.dip2px in onDraw; setmRadius does not
     * invalidate, so a new value shows on the next draw.
     */
    private float mRadius = 50;
    private int mRippleColor = Color.RED;
    private float x = 120; //圆心x坐标
    private float y = 230; //圆心y坐标
    private Paint paint;
    private int mAlpha = 255;


    public RippleView(Context context) {
        super(context);
        init(null, 0);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        mRippleColor = ContextCompat.getColor(getContext(), R.color.blue_tv);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setColor(mRippleColor);  //设置画笔颜色
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw from the current size, so the initial x and y
        // values are never used for drawing.
        x = getWidth() / 2;
        y = getHeight() / 2;
        canvas.drawCircle(x, y, DensityUtil.dip2px(getContext(), mRadius), paint);   //绘制圆
    }


    public void startAnimation() {
        // Scaling around the default pivot, the view's centre, from 1 to 2.5 while alpha falls
        // from 1 to 0 over 1200 ms makes the circle spread outward and fade; each call starts a
        // new AnimatorSet.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 2.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 2.5f);
        // The pulse repeats forever (MAX_VALUE repeats overflow the set's total duration).
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(alpha).with(scaleY);
        animSet.setDuration(1200);
        animSet.start();
    }

    public void setmRadius(float mRadius) {
        this.mRadius = mRadius;
    }
}
