/*
 * Base for one request type: doRequest checks connectivity and queues a NetSourceTask on the
 * shared pool, whose worker thread then calls onSucess or onFailed. Those methods translate the
 * outcome into AbstractDataManager codes for the listener. Code "0" is success, the two listed
 * codes mean a token problem, and any other code fails. Unparsable responses become data errors
 * and transport failures become server errors.
 */
package com.common.net;

import com.common.constants.ClientInfo;
import com.common.net.able.Request;
import com.common.net.thread.NetSourceThreadPool;
import com.pellevo.hospital.ui.MainApplication;

public abstract class AbstractNetSource<T extends AbstractNetData, V extends Request<?>> implements NetSourceTask.OnReslutListener {
	private static NetSourceThreadPool mMessageManager;
	private NetSourceListener<T> listener = null;

	/**
	 * 创建请求
	 */
	protected abstract V getRequest();

	/**
	 * 解析返回的数据工作线程中
	 * 
	 * @param bResult
	 *            返回的byte数据
	 */
	protected abstract T parseResp(byte[] bResult);


	/**
	 * setListener must be called before doRequest, because this path uses listener without a null
	 * check. When parseResp returns null for null bytes, reading code throws and the catch reports
	 * WHAT_DATAERR.
	 */
	public final void onSucess(byte[] bResult) {
		try {
			T mNetData = parseResp(bResult);
			if (mNetData == null && bResult != null) {
				listener.sendMessage(AbstractDataManager.WHAT_DATAERR, mNetData, new String(bResult, "utf-8"));
			} else if (mNetData.code.equals("0")) {
				listener.sendMessage(AbstractDataManager.WHAT_SUCCESS, mNetData);
			} else if (mNetData.code.equals("00000010") || mNetData.code.equals("00000009")) {
				listener.sendMessage(AbstractDataManager.WHAT_TOKEN, mNetData);
			} else {
				listener.sendMessage(AbstractDataManager.WHAT_FAILED, mNetData, "执行业务失败");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			listener.sendMessage(AbstractDataManager.WHAT_DATAERR, null, "数据解析异常");
		}

	}


	public void onFailed(int status, String msg) {
		if (listener != null) {
			listener.sendMessage(AbstractDataManager.WHAT_LINK_SERVE_ERROR, null, status + ":" + msg);
		}
	}


	public void setListener(NetSourceListener<T> listener) {
		this.listener = listener;
	}

	public final void doRequest() {
		int type = ClientInfo.getInstance().resetNetWorkType(MainApplication.mainContext);

		// A network type of 0 is reported as WHAT_NETERR without building or sending the request.
		if (type == 0) {
			if (listener != null) {
				listener.sendMessage(AbstractDataManager.WHAT_NETERR, null, "请连接网络");
			}
		} else {
			mMessageManager = NetSourceThreadPool.getInstance();
			V mRequest = getRequest();
			NetSourceTask<V> mNetTaskData = new NetSourceTask<V>(this, mRequest);
			mMessageManager.execute(mNetTaskData);
		}
	}
}
