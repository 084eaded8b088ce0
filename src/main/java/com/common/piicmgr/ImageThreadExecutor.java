/*
 * Lazily created singleton pool of three background-priority threads for small-image tasks.
 */
package com.common.piicmgr;

import android.os.Process;

import com.common.piicmgr.thread.PriorityThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载小图片的线程池, 任务须为 PriorityRunnable
 */
public class ImageThreadExecutor {

	private static ImageThreadExecutor instance = null;
	private ThreadPoolExecutor executor = null;

	protected ImageThreadExecutor() {
	}

	public static synchronized ImageThreadExecutor getInstance() {
		if (instance == null) {
			instance = new ImageThreadExecutor();
			// The PriorityBlockingQueue is unbounded, so the pool never grows past three, and each
			// queued task must be Comparable, as PriorityRunnable is, which makes the newest run
			// first.
			instance.executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.SECONDS,
					new PriorityBlockingQueue<Runnable>(), new PriorityThreadFactory("image-thread", Process.THREAD_PRIORITY_BACKGROUND));
		}
		return instance;
	}

	public void execute(Runnable r) {
		executor.execute(r);
	}
}
