package unnamed;

import android.util.Log;

/**
 * Static log helpers: messages and caught throwables go to logcat under one tag; e and logError
 * at error level, log and info at info level.
 */
public class Logger2 {
    private static final String TAG = "LG";

    private Logger2() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(Throwable e) {
        Log.i(TAG, "", e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
