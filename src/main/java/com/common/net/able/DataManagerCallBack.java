/*
 * Receives a network result's codes, payload and message.
 */
package com.common.net.able;

/**
 * 网络请求结果回调(主线程)
 */
public interface DataManagerCallBack {

	void onBackCall(int what, int arg1, int arg2, Object obj, String msg);
}
