/*
 * Pairs a Runnable with a CountDownLatch. run hands both to a static ThreadUtils helper, and wrap
 * is the only way to build one.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class LatchedRunnable implements Runnable {
    private final CountDownLatch latch;

    private final Runnable task;

    private LatchedRunnable(Runnable task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    public static Runnable wrap(Runnable runnable, CountDownLatch latch) {
        return new LatchedRunnable(runnable, latch);
    }

    @Override
    public final void run() {
        ThreadUtils.access$12400(task, latch);
    }
}
