package cn.bmob.v3.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.BmobUpdateListener;

/**
 * Stand-in for the Bmob SDK's BmobUpdateAgent (cn.bmob.v3.update): every check answers, on the
 * main thread, status 1 (no update) with no response.
 */
public class BmobUpdateAgent {

	private static final int NO_UPDATE = 1;
	private static BmobUpdateListener listener;

	public static void setUpdateListener(BmobUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
		answer();
	}

	public static void forceUpdate(Context context) {
		answer();
	}

	public static void silentUpdate(Context context) {
		answer();
	}

	private static void answer() {
		final BmobUpdateListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.onUpdateReturned(NO_UPDATE, null);
				}
			});
		}
	}
}
