package cn.bmob.v3.listener;

import java.util.List;

/**
 * Stand-in for the Bmob SDK's FindListener (cn.bmob.v3.listener); called on the main thread.
 */
public abstract class FindListener<T> {

	public abstract void onSuccess(List<T> results);

	public abstract void onError(int errorCode, String errorMsg);
}
