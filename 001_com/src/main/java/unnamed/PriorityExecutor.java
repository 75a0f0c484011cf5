/*
 * Wraps a ThreadPoolExecutor whose tasks wait in a TaskBlockingQueue and whose threads are named
 * "PriorityExecutor #n"; execute only forwards commands to that pool.
 */
package unnamed;

import com.bradabex.executor.TaskBlockingQueue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityExecutor implements Executor {

    public final ThreadPoolExecutor executor;
    /**
     * The factory is static, so thread numbers keep rising from 1 across all instances.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "PriorityExecutor #" + threadNumber.getAndIncrement());
        }
    };
    public final BlockingQueue<Runnable> workQueue = new TaskBlockingQueue<Runnable>();

    public PriorityExecutor(int poolSize) {
        // Core size is poolSize and the maximum is 256; threads above the core size exit after 1
        // second idle, and a poolSize above 256 throws IllegalArgumentException.
        executor = new ThreadPoolExecutor(poolSize, 256, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
