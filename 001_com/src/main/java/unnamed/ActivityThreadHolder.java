/*
 * Gets the app's ActivityThread object by calling ActivityThread.currentActivityThread through
 * reflection, and caches it in a static field so later calls return at once. The first lookup runs
 * under a lock on the class object with a second null check, so callers that arrive together share
 * one result. If a worker thread gets null, it posts the lookup to the main looper and waits on
 * the class monitor until that task notifies it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class ActivityThreadHolder {
    /**
     * Shared cache that stays null until a lookup succeeds. Callers write it under the lock, and
     * the posted main-thread task also writes it.
     */
    private static Object activityThread;

    @NonNull
    public static Object getActivityThread() {
        Class<ActivityThreadHolder> lock = ActivityThreadHolder.class;
        if (ActivityThreadHolder.activityThread == null) {
            synchronized (lock) {
                if (ActivityThreadHolder.activityThread == null) {
                    ActivityThreadHolder.activityThread = ActivityThreadHolder.getActivityThreadFromUIThread();
                    if (ActivityThreadHolder.activityThread != null) return ActivityThreadHolder.activityThread;
                    // On the main thread there is no other thread to ask, so the direct call is
                    // simply repeated.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        ActivityThreadHolder.activityThread = ActivityThreadHolder.getActivityThreadFromUIThread();
                    } else {
                        // Ask the main thread for the ActivityThread and wait until it has answered
                        Handler handler = new Handler(Looper.getMainLooper());
                        // This re-enters the monitor already held. Holding it while posting means
                        // the main-thread task cannot reach notify before this thread is waiting.
                        synchronized (lock) {
                            handler.post(new Runnable(){

                                @Override
                                public void run() {
                                    Class<ActivityThreadHolder> lock = ActivityThreadHolder.class;
                                    ActivityThreadHolder.activityThread = ActivityThreadHolder.getActivityThreadFromUIThread();
                                    synchronized (lock) {
                                        ActivityThreadHolder.class.notify();
                                        return;
                                    }
                                }
                            });
                            try {
                                // wait releases the monitor, which lets the posted task lock it
                                // and call notify.
                                ActivityThreadHolder.class.wait();
                            }
                            catch (InterruptedException e) {
                                Log.w("ApplicationsHelper", "Waiting notification from UI thread error.", e);
                                // Returns whatever the field holds at this point, which may still
                                // be null.
                                return ActivityThreadHolder.activityThread;
                            }
                        }
                    }
                }
            }
        }
        return ActivityThreadHolder.activityThread;
    }

    /**
     * Invokes the static method with a null receiver. Any reflection failure is logged and null is
     * returned.
     */
    private static Object getActivityThreadFromUIThread() {
        Object result = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method claszz = activityThreadClass.getMethod("currentActivityThread");
            claszz.setAccessible(true);
            result = claszz.invoke(null);
            return result;
        }
        catch (Exception e) {
            Log.w("ApplicationsHelper", "Failed to get ActivityThread from ActivityThread#currentActivityThread. In some case, this method return null in worker thread.", e);
            return result;
        }
    }
}
