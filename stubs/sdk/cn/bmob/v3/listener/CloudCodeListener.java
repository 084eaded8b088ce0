package cn.bmob.v3.listener;

/**
 * Stand-in for the Bmob SDK's CloudCodeListener (cn.bmob.v3.listener); called on the main thread.
 */
public abstract class CloudCodeListener {

	public abstract void onSuccess(Object object);

	public abstract void onFailure(int code, String msg);
}
