package com.bmob.db.base;

/**
 * Bmob 请求结果(主线程): tag 1 成功, 2 失败, 3 网络错误, 4 参数错误
 */
public interface OnBmobBack {

	void onBack(int tag, String error, Object obj);
}
