/*
 * Draws one calendar day as text with an optional 16-pixel marker bitmap under it: drawCircle
 * rebuilds the marker and invalidates, and onDraw paints it over the text.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 月历的每一天显示
 */
public class CalendarTextView extends TextView {

    private int bitmapWidth = 16;
    private Bitmap bitmap;
    private Paint paint;

    public CalendarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            int maxX = getWidth();
            int maxY = getHeight();
            // The marker is centred horizontally and pinned to the bottom edge; in a 100x60 view
            // the 16-pixel marker lands at (42, 44).
            canvas.drawBitmap(bitmap, (maxX - bitmapWidth) / 2, maxY
                    - bitmapWidth, null);
        }
    }

    public void drawCircle(boolean isTap) {
        if (paint == null) {
            paint = new Paint();
        }
        // Recycling the old marker frees its pixels before the field is pointed at the new one.
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        if (isTap) {
            paint.setColor(0xff3697e0);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
            // Tapped days get a filled circle of radius 8 centred in the 16x16 bitmap.
            canvas.drawCircle(bitmapWidth / 2, bitmapWidth / 2, bitmapWidth / 2,
                    paint);
        } else {
            // The alpha byte is zero, so the untapped circle is invisible and the cell shows no
            // marker.
            paint.setColor(0x00ffffff);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(5, 5, 5, paint);
        }
        invalidate();
    }

}
