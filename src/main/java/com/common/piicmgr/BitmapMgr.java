/*
 * Loads network images into ImageViews through a file cache. load shows the default image, records
 * in views the URL each view now wants, and queues a task that downloads into the FileUtil cache
 * file if absent, decodes it, optionally crops it round, and posts it to the main thread. The task
 * checks views when it starts and again on the main thread, so a view rebound to another URL drops
 * stale results. NORMAL tasks use BigImageThreadExecutor, the others ImageThreadExecutor.
 */
package com.common.piicmgr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.piicmgr.parser.InputStreamParser;
import com.common.piicmgr.thread.HttpUtil;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 网络图片加载: 先显示默认图, 图片下载到 FileUtil 的缓存文件(有则直接用)后再显示。
 * 不用 Glide.with: 它要 support-fragment, 本工程没有
 */
public class BitmapMgr {

	private static final Handler handler = new Handler(Looper.getMainLooper());
	/** 每个控件最后要显示的地址, 控件被复用后旧的结果不再显示 */
	private static final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * SMALL and CIRCLE decode within 480*800, NORMAL within 1280*1280.
	 */
	private static final int SMALL = 0;
	private static final int NORMAL = 1;
	private static final int CIRCLE = 2;

	public static void loadingNormalImage(Context context, String url, int defaultRes, ImageView iv) {
		load(iv, url, defaultRes, NORMAL);
	}

	public static void loadingCircleImage(Context context, String url, int defaultRes, ImageView iv) {
		load(iv, url, defaultRes, CIRCLE);
	}

	public static void loadBitmap(ImageView iv, String url, int defaultRes) {
		load(iv, url, defaultRes, NORMAL);
	}

	public static void loadSmallBitmap(ImageView iv, String url, int defaultRes) {
		load(iv, url, defaultRes, SMALL);
	}

	/**
	 * 已缓存的图片, 没有缓存时为 null
	 */
	public static Drawable getBitmapFromFile(String url) {
		// Returns null for an empty URL or an uncached file; it never downloads.
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String fileName = FileUtil.getImageCacheFileName(url);
		if (!new File(fileName).exists()) {
			return null;
		}
		// Always decodes within the small 480*800 bound, whichever mode cached the file.
		Bitmap bm = ImageUtils.getSmallBitmap(fileName);
		return bm == null ? null : new BitmapDrawable(MainApplication.mainContext.getResources(), bm);
	}

	/**
	 * 大图走 BigImageThreadExecutor(只留最新的几个), 其余走 ImageThreadExecutor
	 */
	private static void load(final ImageView iv, final String url, int defaultRes, final int mode) {
		// 0 leaves the current image in place.
		if (defaultRes != 0) {
			iv.setImageResource(defaultRes);
		}
		if (TextUtils.isEmpty(url)) {
			// Dropping the entry makes any pending task for this view discard its result.
			views.remove(iv);
			return;
		}
		views.put(iv, url);
		Runnable task = new PriorityRunnable() {
			@Override
			public void run() {
				if (!url.equals(views.get(iv))) {
					return;
				}
				String fileName = FileUtil.getImageCacheFileName(url);
				File file = new File(fileName);
				// After a failed download no cache file exists, so decoding yields null and the
				// default image stays.
				if (!file.exists()) {
					download(url, file);
				}
				Bitmap bitmap = mode == NORMAL ? ImageUtils.getBigBitmap(fileName) : ImageUtils.getSmallBitmap(fileName);
				if (bitmap != null && mode == CIRCLE) {
					bitmap = toCircle(bitmap);
				}
				final Bitmap bm = bitmap;
				if (bm == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Rechecked on the main thread since the view may have been rebound during
						// decoding; removing the entry marks this request done.
						if (url.equals(views.get(iv))) {
							views.remove(iv);
							iv.setImageBitmap(bm);
						}
					}
				});
			}
		};
		if (mode == NORMAL) {
			BigImageThreadExecutor.getInstance().execute(task);
		} else {
			ImageThreadExecutor.getInstance().execute(task);
		}
	}

	private static void download(String url, final File file) {
		HttpUtil.get(url, new InputStreamParser<Boolean>() {
			@Override
			public Boolean parser(InputStream inputStream) {
				// Written under a per-thread temporary name and then renamed, so a reader checking
				// the cache name does not find a partly written file.
				File tmp = new File(file.getPath() + "." + Thread.currentThread().getId());
				try {
					FileOutputStream out = new FileOutputStream(tmp);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = inputStream.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
					}
					return tmp.renameTo(file);
				} catch (Exception e) {
					e.printStackTrace();
					tmp.delete();
					return false;
				}
			}
		});
	}

	/** 裁成圆形 */
	private static Bitmap toCircle(Bitmap source) {
		// Crops the centred square, e.g. 300*200 gives size 200 starting at x=50, y=0, then paints
		// a radius-100 circle with it as the shader.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
				(source.getHeight() - size) / 2, size, size);
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}
}
