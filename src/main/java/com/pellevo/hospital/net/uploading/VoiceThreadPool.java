/*
 * Lazily created singleton executor that runs tasks on three fixed background-priority threads.
 */
package com.pellevo.hospital.net.uploading;

import android.os.Process;

import com.common.piicmgr.ImageThreadExecutor;
import com.common.piicmgr.thread.PriorityThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VoiceThreadPool extends ImageThreadExecutor {
	private static VoiceThreadPool instance = null;
	private ThreadPoolExecutor executor = null;

	private VoiceThreadPool() {
	}

	public static VoiceThreadPool getInstance() {
		if (instance == null) {
			ThreadFactory threadFactory = new PriorityThreadFactory(
					"image-thread", Process.THREAD_PRIORITY_BACKGROUND);

			instance = new VoiceThreadPool();

			// Core and max are both 3, so extra tasks wait in the unbounded priority queue, which
			// orders them by their natural ordering.
			instance.executor = new ThreadPoolExecutor(3, 3, 0L,
					TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
					threadFactory);
		}
		return instance;
	}

	@Override
	public void execute(final Runnable r) {
		// Delegates to the singleton's executor, so getInstance must have run first.
		instance.executor.execute(r);
	}

}
