/*
 * Delivers results of background Bmob work on the main thread: end posts a message carrying what,
 * obj and the "error" text, and handleMessage passes them to OnBmobBack, while start drops results
 * not yet delivered.
 */
package com.bmob.db.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把 Bmob 请求的结果送回主线程的 OnBmobBack
 */
public class DBHandler extends Handler {

	private OnBmobBack back;

	public DBHandler(OnBmobBack back) {
		super(Looper.getMainLooper());
		this.back = back;
	}

	/**
	 * 开始新请求: 丢弃还没送出的旧结果
	 */
	protected void start() {
		removeCallbacksAndMessages(null);
	}

	protected void end(int what, String msg, Object obj) {
		Message message = obtainMessage(what, obj);
		message.getData().putString("error", msg);
		sendMessage(message);
	}

	@Override
	public void handleMessage(Message msg) {
		if (back != null) {
			back.onBack(msg.what, msg.getData().getString("error"), msg.obj);
		}
	}
}
