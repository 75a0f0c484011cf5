/*
 * Fires a failure callback after a fixed delay, for requests that may never call back themselves.
 * Both scheduling methods share one single-threaded executor and recreate it if shutdown has
 * stopped it. Both report code 1023 with a message giving the delay in whole seconds.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用于处理无回调情况下API超时的问题
 *
 */

public class TimeoutScheduler {
    /**
     * One thread, so scheduled callbacks run one after another, never in parallel.
     */
    private static ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);

    /**
     * 关闭定时器
     */
    public static synchronized void shutdown() {
        if (scheduler != null) {
            // shutdownNow drops pending timeouts, so their callbacks never run; the next schedule
            // call creates a fresh executor.
            scheduler.shutdownNow();
        }
    }

    /**
     * 调度一个超时回调
     *
     * @param timeoutMillis 超时时间毫秒
     */
    public static void scheduleTimeout(final String tag,
                                       final long timeoutMillis,
                                       final TokenStatusListener callback,
                                       final long timeoutType,
                                       final long mobileType,
                                       final long firstScreen) {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1);
        }
        // No handle to the task is kept, so it fires even after the request finishes unless the
        // executor is shut down first.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // Integer division truncates: a 2500 ms timeout reports 2 seconds, and anything
                // under 1000 ms reports 0.
                callback.getTokenFailed(
                        1023,
                        1023,
                        "请求超过" + timeoutMillis / 1000 + "秒",
                        "超时",
                        tag,
                        timeoutType,
                        mobileType,
                        firstScreen);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public static void schedule(final String requestTag, final long timeoutMillis, final int requestType, final PhoneInfoListener listener, final long lat, final long lng, final long coordinateType) {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1);
        }

        scheduler.schedule(new Runnable() {
            public void run() {
                listener.getPhoneInfoFailed(1023, 1023, "请求超过" + timeoutMillis / 1000L + "秒", "超时", requestType, requestTag, lat, lng, coordinateType);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }

}
