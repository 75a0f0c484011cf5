package unnamed;

import android.util.Log;

/**
 * Reports an exception caught inside an SDK component with the class and method it came from.
 * Nothing is sent anywhere; the report goes to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable t, String className, String method) {
        Log.e(TAG, className + "." + method, t);
    }

    public static void report(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void reportError(Throwable t, String className, String method) {
        report(t, className, method);
    }
}
