package com.pellevo.hospital.ui.utile;

import android.graphics.Bitmap;

import com.pellevo.hospital.ui.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** dir under base, made if missing. */
	private static String dir(File base, String name) {
		if (base == null) {
			base = MainApplication.mainContext.getCacheDir();
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** The app's own image cache. */
	public static String getImageCachePathPrivate() {
		return dir(MainApplication.mainContext.getCacheDir(), "image");
	}

	/** The image cache on external storage (the private one when there is none). */
	public static String getImageCachePathPublic() {
		return dir(MainApplication.mainContext.getExternalCacheDir(), "image");
	}

	public static String getVoiceCacheFilePath() {
		return dir(MainApplication.mainContext.getCacheDir(), "voice");
	}

	/** The cache file for an image url. */
	public static String getImageCacheFileName(String url) {
		return getImageCachePathPrivate() + File.separator + Md5Util.encode(url);
	}

	/** The cache file for a voice url. */
	public static String getVoiceCacheFileName(String url) {
		return getVoiceCacheFilePath() + File.separator + Md5Util.encode(url);
	}

	/** Writes the stream to the cache file of url. */
	public static void writeVoice(InputStream in, String url) throws Exception {
		OutputStream out = new FileOutputStream(getVoiceCacheFileName(url));
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
		}
	}

	/** Saves bm as JPEG in the private image cache; returns its path, or null on failure. */
	public static String saveBitmap(Bitmap bm, String name) {
		if (bm == null) {
			return null;
		}
		File file = new File(getImageCachePathPrivate(), name + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			DLog.e("FileUtil", "saveBitmap: " + e.getMessage());
			return null;
		}
	}

	/** Renames the file at from to to. */
	public static boolean changeFileName(String from, String to) {
		return new File(from).renameTo(new File(to));
	}
}
