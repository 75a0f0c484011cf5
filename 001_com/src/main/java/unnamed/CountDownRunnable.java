/*
 * Pairs a task with a CountDownLatch and, when run, passes both to a ThreadUtils helper rather
 * than calling the task directly; the private constructor forces creation through create.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class CountDownRunnable implements Runnable {

    private final Runnable runnable;

    private final CountDownLatch latch;

    private CountDownRunnable(Runnable runnable, CountDownLatch latch) {
        this.runnable = runnable;
        this.latch = latch;
    }

    public static Runnable create(Runnable runnable, CountDownLatch latch) {
        return new CountDownRunnable(runnable, latch);
    }

    @Override
    public final void run() {
        ThreadUtils.access$12100(runnable, latch);
    }
}
