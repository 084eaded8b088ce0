/*
 * Lazily created singleton with one daemon thread, so submitted database tasks run one at a time
 * in submission order.
 */
package com.pellevo.hospital.db.creation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 数据库写操作的单线程队列, 按提交顺序执行
 */
public class SQLSingleThreadExcutor {

	private static SQLSingleThreadExcutor instance;
	private ExecutorService executor;

	private SQLSingleThreadExcutor() {
		// A single worker keeps writes from overlapping; if a task throws, that thread ends and
		// the executor starts a new one for later tasks.
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "sql-thread");
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static synchronized SQLSingleThreadExcutor getInstance() {
		if (instance == null) {
			instance = new SQLSingleThreadExcutor();
		}
		return instance;
	}

	public void execute(Runnable run) {
		executor.execute(run);
	}
}
