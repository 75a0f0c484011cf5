package unnamed;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.log.Log;
import org.eclipse.jetty.util.log.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The "native" {@link ThreadPool} implementation is delegating the work to an {@link ExecutorService}.
 * <p>
 * The constructors allow you to create an instance with a custom executor,
 * or with a default executor {@link #ExecutorThreadPool()}. Note that that default executor
 * uses a work queue with no maximum capacity!
 * </p>
 */
public class ExecutorThreadPool extends AbstractLifeCycle implements ThreadPool {

    final private static Logger LOG = Log.getLogger(ExecutorThreadPool.class);

    final private ExecutorService executor;

    /**
     * Create a Thread Pool
     * <p>
     * Default to a maximum poolSize of 256 threads and keepAliveTime of 60 seconds.
     * </p>
     */
    public ExecutorThreadPool() {
        // Core size equals max size, and the queue is unbounded. The pool therefore stays at 256
        // threads at most, and idle core threads do not time out unless core timeout is enabled.
        this(new ThreadPoolExecutor(256, 256, // Yes, the defaults are a *FIXED* number of threads
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        ));
    }

    /**
     * Create a Thread Pool
     *
     * @param capacity The backlog capacity, a negative value will result in an unbounded queue,
     *                 a value of 0 in a synchronous queue.
     */
    public ExecutorThreadPool(int capacity) {
        // A negative capacity behaves like the default constructor. Zero uses a SynchronousQueue,
        // which rejects a task once all 256 threads are busy. A positive capacity grows past 32
        // threads only after the queue fills: with capacity 10, the 43rd concurrent task starts
        // thread 33.
        this(capacity < 0 ? new ThreadPoolExecutor(256, 256, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()) :
                capacity == 0 ? new ThreadPoolExecutor(32, 256, 60L, TimeUnit.SECONDS,
                        // N.B. In case of 0 capacity, special "synchronous queue" is used in order to force
                        // rejection of task if there are not enough resources to run it immediately
                        new SynchronousQueue<>()) :
                        new ThreadPoolExecutor(32, 256, 60L, TimeUnit.SECONDS,
                                new ArrayBlockingQueue<>(capacity)));
    }


    /**
     * Create a Thread Pool
     *
     * @param corePoolSize    the number of threads to keep in the pool, even if they are idle.
     * @param maxPoolSize     the maximum number of threads to allow in the pool.
     * @param keepAliveTime   when the number of threads is greater than the core, this is the maximum time in milliseconds that excess idle threads will wait for new tasks before terminating.
     */
    public ExecutorThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        // keepAliveTime is taken in milliseconds here.
        this(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS);
    }

    public ExecutorThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit keepAliveUnits) {
        // The queue is unbounded, so the executor never creates threads beyond corePoolSize and
        // maxPoolSize has no effect.
        this(corePoolSize, maxPoolSize, keepAliveTime, keepAliveUnits, new LinkedBlockingQueue<>());
    }

    public ExecutorThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit keepAliveUnits, BlockingQueue<Runnable> queue) {
        this(new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, keepAliveUnits, queue));
    }

    public ExecutorThreadPool(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public boolean dispatch(Runnable job) {
        try {
            // Rejection, from a full queue or after shutdown, is reported as false. Other runtime
            // exceptions still propagate.
            executor.execute(job);
            return true;
        } catch (RejectedExecutionException e) {
            LOG.warn(e);
            return false;
        }
    }

    @Override
    protected void doStop() throws Exception {
        super.doStop();
        // Interrupts running tasks and discards tasks still queued.
        executor.shutdownNow();
    }

    @Override
    public int getIdleThreads() {
        // Return a value only if executor is ThreadPoolExecutor
        // For any other cases - return negative value
        if (executor instanceof ThreadPoolExecutor) {
            final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
            // Pool size and active count are read separately, so the result is an approximation.
            return threadPoolExecutor.getPoolSize() - threadPoolExecutor.getActiveCount();
        } else {
            return -1;
        }
    }

    @Override
    public int getThreads() {
        // Return a value only if executor is ThreadPoolExecutor
        // For any other cases - return negative value
        if (executor instanceof ThreadPoolExecutor) {
            final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
            return threadPoolExecutor.getPoolSize();
        } else {
            return -1;
        }
    }

    @Override
    public boolean isLowOnThreads() {
        if (executor instanceof ThreadPoolExecutor) {
            final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;

            // Low means the pool is at its maximum and queued tasks outnumber or equal idle
            // threads. For example, with 256 threads, 250 active and 6 queued, this returns true.
            return threadPoolExecutor.getPoolSize() == threadPoolExecutor.getMaximumPoolSize() &&
                    threadPoolExecutor.getQueue().size() >= (threadPoolExecutor.getPoolSize() - threadPoolExecutor.getActiveCount());
        } else {
            return false;
        }
    }

    @Override
    public void join() throws InterruptedException {
        // Blocks with effectively no timeout until the executor terminates. The result of
        // awaitTermination is ignored.
        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
    }
}
