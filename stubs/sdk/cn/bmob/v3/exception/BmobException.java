package cn.bmob.v3.exception;

/**
 * Stand-in for the Bmob SDK's BmobException (cn.bmob.v3.exception).
 */
public class BmobException extends Exception {

	public BmobException(String msg) {
		super(msg);
	}
}
