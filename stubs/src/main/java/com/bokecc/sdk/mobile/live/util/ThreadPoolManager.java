// Stand-in for the CC (bokecc) live SDK's worker pool (com.bokecc.sdk.mobile.live.util.ThreadPoolManager; the
// SDK's binary is not served here): one shared cached thread pool.
package com.bokecc.sdk.mobile.live.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
