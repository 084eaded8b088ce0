package cn.bmob.v3.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.bmob.v3.BmobServer;
import cn.bmob.v3.listener.BmobUpdateListener;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

/**
 * Stand-in for the Bmob SDK's BmobUpdateAgent (cn.bmob.v3.update): asks the hospital server
 * stand-in for the newest version (service "bmobappversion", its app-version table) and compares
 * it with the app's versionCode. The listener gets, on the main thread: 1 when the server's is
 * not newer; 0 and the response when it is; 3 and the response when that version was ignored;
 * -1 when the server can't be reached or answers an error. With an update, update and forceUpdate
 * show a plain dialog naming the version, with 忽略 (keeps that version as ignored) and 取消;
 * silentUpdate shows nothing. There is nothing to download.
 */
public class BmobUpdateAgent {

	private static final String PREFS = "bmob_update";
	private static final String IGNORED = "ignored_version";
	private static BmobUpdateListener listener;
	private static boolean onlyWifi;

	public static void setUpdateListener(BmobUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void setUpdateOnlyWifi(boolean wifiOnly) {
		onlyWifi = wifiOnly;
	}

	public static void update(Context context) {
		if (!onlyWifi || onWifi(context)) {
			check(context, true);
		}
	}

	public static void forceUpdate(Context context) {
		check(context, true);
	}

	public static void silentUpdate(Context context) {
		if (!onlyWifi || onWifi(context)) {
			check(context, false);
		}
	}

	private static boolean onWifi(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static void check(final Context context, final boolean prompt) {
		final BmobUpdateListener l = listener;
		JSONObject body = new JSONObject();
		try {
			body.put("service", "bmobappversion");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BmobServer.post(body, new BmobServer.Callback() {
			@Override
			public void onReply(JsonNode root) throws Exception {
				final UpdateResponse response = new UpdateResponse();
				response.version_i = root.path("result").path("version_i").asInt();
				int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
				if (response.version_i <= own) {
					answer(l, 1, null);
				} else if (prefs.getInt(IGNORED, 0) == response.version_i) {
					answer(l, 3, response);
				} else {
					if (prompt) {
						new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("v" + response.version_i)
								.setPositiveButton("忽略", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										prefs.edit().putInt(IGNORED, response.version_i).apply();
									}
								}).setNegativeButton("取消", null).show();
					}
					answer(l, 0, response);
				}
			}

			@Override
			public void onError(int code, String msg) {
				answer(l, -1, null);
			}
		});
	}

	private static void answer(BmobUpdateListener l, int status, UpdateResponse response) {
		if (l != null) {
			l.onUpdateReturned(status, response);
		}
	}
}
