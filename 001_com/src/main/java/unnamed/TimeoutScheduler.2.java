package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutScheduler {
    private static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }

    }

    public static void schedule(final String requestTag, final long timeoutMillis, final int requestType, final PhoneInfoListener listener, final long lat, final long lng, final long coordinateType) {
        if (executor == null || executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }

        executor.schedule(new Runnable() {
            public void run() {
                listener.getPhoneInfoFailed(1023, 1023, "请求超过" + timeoutMillis / 1000L + "秒", "超时", requestType, requestTag, lat, lng, coordinateType);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
