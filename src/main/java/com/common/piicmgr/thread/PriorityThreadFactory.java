/*
 * Makes daemon threads named name-0, name-1 and so on, which set the given Android thread priority
 * before running their task.
 */
package com.common.piicmgr.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以指定的 android 线程优先级(如 10 为后台)创建线程
 */
public class PriorityThreadFactory implements ThreadFactory {

	private final String name;
	private final int priority;
	private final AtomicInteger number = new AtomicInteger();

	public PriorityThreadFactory(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}

	@Override
	public Thread newThread(final Runnable r) {
		Thread t = new Thread(name + "-" + number.getAndIncrement()) {
			@Override
			public void run() {
				// Set inside run because Process.setThreadPriority applies to the calling thread,
				// which here is the new thread itself.
				Process.setThreadPriority(priority);
				r.run();
			}
		};
		t.setDaemon(true);
		return t;
	}
}
