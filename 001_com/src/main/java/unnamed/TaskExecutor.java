package unnamed;

import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs {@link Task}s on a pool of background threads, or (when not in background mode) on the
 * main looper through {@link CallbackHandler}; a delay holds a task back for that many
 * milliseconds. A task cancelled before its turn does not start on the pool.
 * Written from its callers {@link TaskRunner}, {@link BoundTaskRunnable} and {@link CallbackHandler}.
 */
public class TaskExecutor {

    /** One unit of work; {@link #cancel()} keeps it from starting. */
    public abstract static class Task implements Runnable {
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /** A plain Runnable run as a Task. */
    static class RunnableTask extends Task {
        private final Runnable command;

        RunnableTask(Runnable command) {
            this.command = command;
        }

        @Override
        public void run() {
            command.run();
        }
    }

    private final boolean background;
    private final ScheduledExecutorService pool;
    private final CallbackHandler handler;

    public TaskExecutor(boolean background, int threads) {
        this.background = background;
        this.pool = background ? Executors.newScheduledThreadPool(threads) : null;
        this.handler = new CallbackHandler(this, Looper.getMainLooper());
    }

    public void execute(Task task) {
        execute(task, 0);
    }

    public void execute(Task task, long delay) {
        if (background) {
            pool.schedule(new BoundTaskRunnable(this, task), delay, TimeUnit.MILLISECONDS);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(0, task), delay);
        }
    }

    void runTask(Task task) {
        if (!task.isCancelled()) {
            task.run();
        }
    }
}
