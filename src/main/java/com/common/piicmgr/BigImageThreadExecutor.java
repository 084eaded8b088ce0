/*
 * Runs image tasks on one shared background worker: the static block builds the singleton and its
 * pool once at class load, getInstance hands it out, and execute queues each Runnable onto that
 * pool. The pool is rebuilt only if the field is null.
 */
package com.common.piicmgr;

import android.os.Process;

import com.common.piicmgr.thread.PriorityThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//	大图片的线程
public class BigImageThreadExecutor extends ImageThreadExecutor {

	private static BigImageThreadExecutor instance = null;
	private ThreadPoolExecutor excutor = null;// 线程

	static {
		if (instance == null) {
			instance = new BigImageThreadExecutor();
			instance.excutor = instance.createExcutor();
		}
	}

	private BigImageThreadExecutor() {
	}

	private ThreadPoolExecutor createExcutor() {
		PriorityThreadFactory factory = new PriorityThreadFactory(
				"Big-Image-thread", Process.THREAD_PRIORITY_BACKGROUND);
		// One thread with a queue of 8; when the queue is full, the oldest waiting task is dropped
		// so the newest is kept.
		excutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(8), factory,
				new ThreadPoolExecutor.DiscardOldestPolicy());
		return excutor;
	}

	public static BigImageThreadExecutor getInstance() {
		return instance;
	}

	public void execute(Runnable run) {
		if (excutor == null) {
			excutor = createExcutor();
		}
		excutor.execute(run);
	}

}
