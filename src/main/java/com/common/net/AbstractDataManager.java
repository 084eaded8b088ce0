/*
 * Carries network results from worker threads to the thread whose Looper this Handler was created
 * on. DataManagerListener turns a result code, payload and error text into a Message and posts it
 * 100 ms later. handleMessage then hands what, the args, the payload and the error text to the
 * DataManagerCallBack.
 */
package com.common.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.net.able.DataManagerCallBack;

import java.lang.ref.SoftReference;

public abstract class AbstractDataManager<T> extends Handler {
	
	public static final String TAG = "AbstractDataManager";

	/** 网络错误 */
	public static final int WHAT_NETERR = 110;
	/** Token令牌校验失败 */
	public static final int WHAT_TOKEN = -1;
	/** 请求错误 */
	public static final int WHAT_REUEST_ERROR = -2;
	/** 连接服务器出错 */
	public static final int WHAT_LINK_SERVE_ERROR = -3;
	/** 列表数据为空 */
	public static final int WHAT_LIST_DATA_EMPTY = 101;
	/** 执行失败的错误 */
	public static final int WHAT_FAILED = 102;
	/** 网络请求成功 */
	public static final int WHAT_SUCCESS = 100;
	/** 数据错误 */
	public static final int WHAT_DATAERR = 120;
	/**
	 * Held softly so the manager does not keep the callback alive. Once the reference is cleared,
	 * or when the no-argument constructor was used, handleMessage drops every message.
	 */
	private SoftReference<DataManagerCallBack> callback = null;

	private DataManagerCallBack getCallBack() {
		return this.callback == null?null:callback.get();
	}

	public AbstractDataManager() {
	}

	public AbstractDataManager(DataManagerCallBack callback) {
		this.callback = new SoftReference<DataManagerCallBack>(callback);
	}

	public final void handleMessage(Message msg) {
		DataManagerCallBack callback = getCallBack();
		if(callback != null){
			// getData() creates an empty Bundle when none was set, so for token, success and
			// failure messages msgError ends up null rather than empty.
			Bundle b = msg.getData();
			String msgError = "";
			if(b != null){
				msgError = b.getString("error");
			}
			callback.onBackCall(msg.what, msg.arg1, msg.arg2, msg.obj, msgError);
		}
	}
	
	protected void handleMessageOnUIThread(int what, int arg1, int arg2, Object data){
		
	}

	public class DataManagerListener implements NetSourceListener<T> {

		public void sendMessage(int what, T data, String error) {
			Message msg = null;
			// Token, success and failure codes carry the payload in obj. Every other code drops
			// the payload and carries the error text in the "error" bundle entry.
			switch (what) {
			case AbstractDataManager.WHAT_TOKEN:
				msg = Message.obtain(AbstractDataManager.this, what, data);
				break;
			case AbstractDataManager.WHAT_SUCCESS:
				msg = onSuccess(what, data);
				break;
			case AbstractDataManager.WHAT_FAILED:
				msg = onFailed(what, data);
				break;
			default:
				msg = Message.obtain(AbstractDataManager.this, what, null);
				Bundle b = new Bundle();
				b.putString("error", error);
				msg.setData(b);
			}
			// A subclass's onSuccess or onFailed hook can return null to suppress delivery.
			if(msg != null){
				
				AbstractDataManager.this.sendMessageDelayed(msg,100);
			}
		}

		public final void sendMessage(int what, T data) {
			sendMessage(what, data, "");
		}

		protected Message onSuccess(int what, T data) {
			return Message.obtain(AbstractDataManager.this, what, data);
		}

		protected Message onFailed(int what, T data) {
			return Message.obtain(AbstractDataManager.this, what, data);
		}

	}
}
