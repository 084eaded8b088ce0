/*
 * Decodes image files within a size bound using a power-of-two sample, and transforms bitmaps in
 * memory: rotation, drawable conversion, rounded corners and width scaling.
 */
package com.common.piicmgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {

	/**
	 * 读取图片, 缩小到不超过 480*800
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		return decodeFile(filePath, 480, 800);
	}

	/**
	 * 读取图片, 缩小到不超过 1280*1280
	 */
	public static Bitmap getBigBitmap(String filePath) {
		return decodeFile(filePath, 1280, 1280);
	}

	/**
	 * 按原大小读取图片
	 */
	public static Bitmap getBitBitmap(String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}

	private static Bitmap decodeFile(String filePath, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, allocating no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		// Doubles the sample while one more halving stays at or above a bound, so output can
		// approach twice the bound: 4000*3000 with 1280*1280 gives 2, decoding at 2000*1500. An
		// unreadable file leaves the loop unrun and the second decode returns null.
		while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 旋转图片 degree 度
	 */
	public static Bitmap adjustPhotoRotation(Bitmap bm, int degree) {
		if (bm == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// With the matrix, createBitmap sizes the output to the rotated bounds, so 90 degrees
		// swaps width and height.
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a copy.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables draw at their intrinsic size; one without it (-1) makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 圆角图片, roundPx 为圆角半径
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps bitmap pixels only inside the rounded rectangle, so the corners come out
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 按宽度等比缩放
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		if (bitmap == null || bitmap.getWidth() == 0) {
			return bitmap;
		}
		// Keeps the ratio: 800*600 at width 400 gives 300, and a result of 0 becomes 1.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
	}
}
