/*
 * Lazily created singleton executor of five daemon threads for network work; tasks beyond five
 * wait in submission order until a thread frees.
 */
package com.common.net.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求线程池
 */
public class NetSourceThreadPool {

	private static NetSourceThreadPool instance;
	private ExecutorService executor;

	private NetSourceThreadPool() {
		executor = Executors.newFixedThreadPool(5, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "net-source-thread");
				// Daemon, so idle pool threads do not keep the process alive.
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static synchronized NetSourceThreadPool getInstance() {
		if (instance == null) {
			instance = new NetSourceThreadPool();
		}
		return instance;
	}

	public void execute(Runnable run) {
		executor.execute(run);
	}
}
