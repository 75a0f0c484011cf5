package unnamed;

import android.util.Log;

/**
 * The camera and OCR pages' debug log: a line is written only when the set level is at or below
 * the line's level (Android's Log levels; 0 lets every line through).
 */
public class Dlog {

    private static int logLevel = Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) Log.d(tag, message);
    }
}
