package unnamed;

import android.util.Log;

/**
 * Logs an exception caught inside a library component with the class and method it came from.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable t, String className, String method) {
        Log.e(TAG, className + "." + method, t);
    }

    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void report(Throwable t, String className, String method) {
        log(t, className, method);
    }
}
