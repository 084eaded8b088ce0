/*
 * Records the messages of any uncaught throwable through DataSave and the log, then passes the
 * throwable on to the default handler that existed when getInstance first ran.
 */
package com.common.exception;

import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DataSave;

/**
 * 
 * 统一异常捕获类
 * 
 */

public class AppException implements Thread.UncaughtExceptionHandler {



	public static Thread.UncaughtExceptionHandler defaultHandler;

	private static AppException appException;

	public static AppException getInstance() {

		// The previous default is captured only on this first call. uncaughtException forwards to
		// it, so it must be non-null when a crash arrives.
		if (appException == null) {
			appException = new AppException();
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		return appException;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		String str=ex.getMessage()+"-错误-"+ex.getLocalizedMessage();
		DataSave.saveObjToData(str, DataSave.EXCEPTION);
		DLog.e("错误",str);
		defaultHandler.uncaughtException(thread, ex);// 交给默认处理器处理

	}

}
