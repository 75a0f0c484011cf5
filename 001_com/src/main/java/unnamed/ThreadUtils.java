package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.CountDownLatch;

/**
 * The thread helper behind CountDownRunnable, LatchedRunnable and IdleHandlerRunnable, which call
 * it through these accessor names: a latched task runs and then counts its latch down, so a waiting
 * thread goes on once the task has ended (also when it threw); an idle handler is added to the
 * message queue of the thread that runs the helper.
 */
public final class ThreadUtils {

    static void access$12100(Runnable task, CountDownLatch latch) {
        runAndCountDown(task, latch);
    }

    static void access$12400(Runnable task, CountDownLatch latch) {
        runAndCountDown(task, latch);
    }

    static void access$12000(ThreadUtils owner, MessageQueue.IdleHandler idleHandler) {
        owner.addIdleHandler(idleHandler);
    }

    private static void runAndCountDown(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }

    private void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        Looper.myQueue().addIdleHandler(idleHandler);
    }
}
