package duia.living.sdk.core.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The live room's shared pool for background work; a queued task can be taken back out with
 * remove.
 */
public class ThreadManager {

    private static ThreadPoolExecutor normalPool;

    public static synchronized ThreadPoolExecutor getNormalPool() {
        if (normalPool == null) {
            int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
            normalPool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            normalPool.allowCoreThreadTimeOut(true);
        }
        return normalPool;
    }
}
