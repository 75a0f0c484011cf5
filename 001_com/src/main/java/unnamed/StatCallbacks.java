package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the push statistics jobs on one background thread: once (after a delay) or again and again
 * at a period in seconds. A job is known by its id, and a job whose id is still scheduled is not
 * scheduled twice. A repeating job's last run time is kept in the prefs, so after a restart it
 * waits only for the rest of its period.
 */
public class StatCallbacks {
    private static volatile StatCallbacks instance;

    final SharedPreferences prefs;
    final Object lock = new Object();
    final Map<String, ScheduledFuture<?>> callbacks = new HashMap<>();
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    private StatCallbacks(Context context) {
        prefs = context.getSharedPreferences("mipush_extra", 0);
    }

    public static StatCallbacks getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCallbacks.class) {
                if (instance == null) {
                    instance = new StatCallbacks(context);
                }
            }
        }
        return instance;
    }

    public void register(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Repeats the job every period seconds, starting when a period has passed since its last run.
     */
    public boolean scheduleTask(StatCallback callback, int period) {
        long last = prefs.getLong(timeKey(callback), 0);
        long waited = Math.abs(System.currentTimeMillis() - last) / 1000;
        return scheduleTask(callback, period, (int) Math.max(0, period - waited));
    }

    public boolean scheduleTask(StatCallback callback, int period, int delay) {
        synchronized (lock) {
            if (callbacks.containsKey(callback.getId())) {
                return false;
            }
            callbacks.put(callback.getId(), executor.scheduleAtFixedRate(
                    new TimestampSaveTask(this, callback, false, timeKey(callback)), delay, period, TimeUnit.SECONDS));
            return true;
        }
    }

    public boolean scheduleOnce(StatCallback callback) {
        return schedule(callback, 0);
    }

    /**
     * Runs the job once after delay seconds; its id is free again once it ran.
     */
    public boolean schedule(StatCallback callback, int delay) {
        synchronized (lock) {
            if (callbacks.containsKey(callback.getId())) {
                return false;
            }
            callbacks.put(callback.getId(), executor.schedule(new EntryRemovalTask(this, callback), delay, TimeUnit.SECONDS));
            return true;
        }
    }

    private static String timeKey(StatCallback callback) {
        return "last_job_time" + callback.getId();
    }

    /**
     * A job, known by its id.
     */
    public static abstract class StatCallback implements Runnable {
        public abstract String getId();
    }

    /**
     * Runs a repeating job: prepare, the job, then saveTimestamp.
     */
    static abstract class StatCallbackBase implements Runnable {
        final StatCallback callback;

        StatCallbackBase(StatCallback callback) {
            this.callback = callback;
        }

        void prepare() {
        }

        void saveTimestamp() {
        }

        @Override
        public void run() {
            prepare();
            callback.run();
            saveTimestamp();
        }
    }

    /**
     * Runs a one-off job, then removeEntry.
     */
    static abstract class Task implements Runnable {
        final StatCallback callback;

        Task(StatCallback callback) {
            this.callback = callback;
        }

        void removeEntry() {
        }

        @Override
        public void run() {
            callback.run();
            removeEntry();
        }
    }
}
