package unnamed;

import java.util.concurrent.CountDownLatch;

final class CountDownTask implements Runnable {
	private final Runnable task;
	private final CountDownLatch latch;

	private CountDownTask(Runnable task, CountDownLatch latch) {
		this.task = task;
		this.latch = latch;
	}

	public static Runnable wrap(Runnable task, CountDownLatch latch) {
		return new CountDownTask(task, latch);
	}

	@Override
	public final void run() {
		// If the task throws, countDown() still runs and the latch is released.
		try {
			task.run();
		} finally {
			latch.countDown();
		}
	}
}
