/*
 * Runnable ordered by creation sequence so priority queues take the newest task first.
 */
package com.common.piicmgr;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 可放入优先队列的任务: 后提交的先执行(先加载刚显示的图片)
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

	private static final AtomicLong sequence = new AtomicLong();
	private final long order = sequence.getAndIncrement();

	@Override
	public int compareTo(PriorityRunnable another) {
		// Higher order sorts earlier: a task made later compares as smaller.
		return order > another.order ? -1 : (order < another.order ? 1 : 0);
	}
}
