// Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (the mars-xlog artifact is not served here):
// the static log calls the app makes, each written to android.util.Log (a null message is logged as "null",
// since android.util.Log rejects null; callers often pass e.getMessage()).
package com.tencent.mars.xlog;

public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    // The formatted form: the message is format with args filled in (format itself when no args).
    public static void e(String tag, String format, Object... args) {
        android.util.Log.e(tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(String.valueOf(format), args));
    }

    // Logs tr's stack trace at error level after the message made of format and args.
    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = format == null ? "" : (args == null || args.length == 0 ? format : String.format(format, args));
        android.util.Log.e(tag, msg, tr);
    }
}
