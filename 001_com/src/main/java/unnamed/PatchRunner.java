/*
 * Once at least two days have passed since a first recorded attempt, this schedules collection and
 * upload tasks and optional activity-time tracking. Each of these is gated by a config switch. One
 * instance per process comes from getInstance. start only registers a PatchTask built around this
 * runner, and checkAndScheduleTasks does the scheduling. The first-attempt time is kept in shared
 * preferences, so the two-day wait carries across restarts. Frequencies read from config are
 * floored at 60.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PatchRunner {
    /**
     * This is volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile PatchRunner instance = null;
    private Context context;
    private TaskListener listener;

    public interface TaskListener {
        void onReady();
    }

    public static int clampFrequency(int frequency) {
        // Raises any value below 60 to 60: 30 gives 60, while 86400 stays 86400.
        return Math.max(60, frequency);
    }

    /**
     * The context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PatchRunner getInstance(Context context) {
        if (instance == null) {
            synchronized (PatchRunner.class) {
                if (instance == null) {
                    instance = new PatchRunner(context);
                }
            }
        }
        return instance;
    }

    private PatchRunner(Context context) {
        this.context = context;
    }

    /**
     * When the upload switch is on (default true), UploadTask is either scheduled repeatedly at
     * the clamped frequency (default 86400) or handed to scheduleOnce. When the switch is off,
     * nothing happens.
     */
    private void scheduleUpload(ConfigManager configManager, StatCallbacks callbacks, boolean schedule) {
        if (configManager.getBoolean(com.xiaomi.push.hl.UploadSwitch.a(), true)) {
            UploadTask task = new UploadTask(this.context);
            if (schedule) {
                callbacks.scheduleTask(task, clampFrequency(configManager.getInt(com.xiaomi.push.hl.UploadFrequency.a(), 86400)));
            } else {
                callbacks.scheduleOnce(task);
            }
        }
    }

    private boolean registerActivityCallbacks() {
        try {
            Context context = this.context;
            // A non-Application context is replaced by its application context so the cast below
            // holds; any exception is logged and reported as false.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityTimeTracker(this.context, String.valueOf(System.currentTimeMillis() / 1000)));
            return true;
        } catch (Exception e) {
            Logger2.log(e);
            return false;
        }
    }

    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172800000.
     */
    static final long TASK_TS_OUT_OF_DATE = 172800000;

    // Schedules the collection tasks once two days have passed since the first try.
    final void checkAndScheduleTasks() {
        StatCallbacks instance = StatCallbacks.getInstance(this.context);
        ConfigManager instance2 = ConfigManager.getInstance(this.context);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("mipush_extra", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // A missing key yields the current time as default. Equality then means nothing was
        // stored, so the time is saved now. As a result, the very first call always returns early
        // at the age check.
        long firstTryTs = sharedPreferences.getLong("first_try_ts", currentTimeMillis);
        if (firstTryTs == currentTimeMillis) {
            sharedPreferences.edit().putLong("first_try_ts", currentTimeMillis).commit();
        }
        // abs also returns early when the stored time lies less than two days in the future, for
        // example after the clock is set back.
        if (Math.abs(currentTimeMillis - firstTryTs) < TASK_TS_OUT_OF_DATE) {
            return;
        }
        // Upload is first handed over once, then scheduled again periodically at the end of this
        // method.
        scheduleUpload(instance2, instance, false);
        if (instance2.getBoolean(com.xiaomi.push.hl.StorageCollectionSwitch.a(), true)) {
            int frequency = clampFrequency(instance2.getInt(com.xiaomi.push.hl.StorageCollectionFrequency.a(), 86400));
            // The same clamped frequency is given both to the task and to the scheduler.
            instance.scheduleTask(new StorageCollectionTask(this.context, frequency), frequency, 0);
        }
        // The listener is notified only when the device is idle and a listener has been set.
        if (DeviceStateUtils.isDeviceIdle(this.context)) {
            TaskListener taskListener = this.listener;
            if (taskListener != null) {
                taskListener.onReady();
            }
        }
        // Activity tracking defaults to off, unlike the other switches here.
        if (instance2.getBoolean(com.xiaomi.push.hl.ActivityTSSwitch.a(), false)) {
            registerActivityCallbacks();
        }
        scheduleUpload(instance2, instance, true);
    }

    /**
     * Does no scheduling itself; it only registers a PatchTask that holds this runner.
     */
    public void start() {
        StatCallbacks instance = StatCallbacks.getInstance(this.context);
        PatchTask patchTask = new PatchTask(this);
        instance.register(patchTask);
    }
}
