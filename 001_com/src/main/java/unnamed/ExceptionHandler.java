/*
 * Static logging front end that writes to Android Log under fixed tags. It has two independent
 * switches that both start false: enabled gates the info and warning paths, and debugEnabled gates
 * the debug path.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class ExceptionHandler {

    private static boolean enabled;
    private static boolean debugEnabled = false;

    /**
     * Folds the code into the message, so code 3 with msg "x" is logged at info level as
     * "errCode:3,msg:x".
     */
    public static void logError(int errCode, String msg, Throwable throwable) {
        writeInfo("WEBDID", "errCode:" + errCode + ",msg:" + msg, throwable);
    }

    public static void logDebug(String msg) {
        logWithTag("WEBDID_DEBUG", msg, null);
    }

    public static void log(String msg) {
        // The tag comes from ErrorFactory.instance; if it is empty, logWithTag falls back to the
        // debug tag.
        logWithTag(ErrorFactory.instance.getTag(), msg, null);
    }

    private static void logWithTag(String tag, String msg, Throwable throwable) {
        if (TextUtils.isEmpty(tag)) {
            tag = "WEBDID_DEBUG";
        }
        if (debugEnabled) {
            Log.i(tag, msg, throwable);
        }
    }


    public static void logThrowable(Throwable t) {
        logWithTag(ErrorFactory.instance.getTag(), "", t);
    }

    public static void setEnabled(boolean enabled) {
        ExceptionHandler.enabled = enabled;
    }


    public static void logInfo(String msg) {
        writeInfo("WEBDID", msg, null);
    }

    private static void writeInfo(String tag, String msg, Throwable throwable) {
        if (TextUtils.isEmpty(tag)) {
            tag = "WEBDID";
        }
        if (enabled) {
            Log.i(tag, msg, throwable);
        }
    }


    public static void logDebugThrowable(Throwable t) {
        logWithTag("WEBDID_DEBUG", "", t);
    }

    public static void logWarning(String msg) {
        writeWarning("WEBDID", msg, null);
    }

    private static void writeWarning(String tag, String msg, Throwable throwable) {
        if (TextUtils.isEmpty(tag)) {
            tag = "WEBDID";
        }
        if (enabled) {
            Log.w(tag, msg, throwable);
        }
    }
}
