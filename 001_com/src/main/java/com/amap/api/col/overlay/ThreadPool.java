/*
 * Runs one Runnable on a single daemon thread and a second Runnable on three more; all four are
 * started together and interrupted together.
 */
package com.amap.api.col.overlay;

import unnamed.ErrorLogger;

/**
 * 数据处理线程
 */
final class ThreadPool {

	// 工作线程
	private Thread[] threads = new Thread[4];

	// 第一个线程执行 r，其余线程执行 tileRunnable
	public ThreadPool(Runnable r, Runnable tileRunnable) {
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				threads[0] = new Thread(r);
			} else {
				threads[i] = new Thread(tileRunnable);
			}
		}
	}

	// 开始线程
	public final void start() {
		try {
			for (Thread thread : threads) {
				// Must come before start, since setDaemon on a started thread throws. A repeated
				// start, or a start after stop has nulled the array, throws here and is caught and
				// logged.
				thread.setDaemon(true);
				thread.start();
			}
		} catch (Throwable e) {
			ErrorLogger.log(e, "ThreadPool", "start");
		}
	}

	// 停止线程
	public final void stop() {
		if (threads == null) {
			return;
		}

		int i = 0;
		for (int j = threads.length; i < j; i++) {
			threads[i].interrupt();
			threads[i] = null;
		}
		threads = null;
	}

}
