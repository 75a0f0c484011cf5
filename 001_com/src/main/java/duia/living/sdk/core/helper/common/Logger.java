/*
 * Routes the live module's error, debug and info logs to AppLogger; every info log goes under the
 * fixed "Logger" tag.
 */
package duia.living.sdk.core.helper.common;

import unnamed.AppLogger;

/**
 * 直播模块的日志，交给 AppLogger 写到 Logcat。
 */
public class Logger {

    public static final Logger X = new Logger();

    public static void e(String msg) {
        AppLogger.e(msg);
    }

    public static void e(String tag, String msg) {
        AppLogger.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void i(String msg) {
        AppLogger.i("Logger", msg);
    }
}
