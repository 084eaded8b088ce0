package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob SDK's SQLQueryListener (cn.bmob.v3.listener); called on the main thread,
 * e null on success.
 */
public abstract class SQLQueryListener<T> {

	public abstract void done(BmobQueryResult<T> result, BmobException e);
}
