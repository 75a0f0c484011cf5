/*
 * Every logging method checks one static flag that init sets, so nothing reaches Logcat until
 * init(true) is called, and init(false) silences it again.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * bang 模块的调试日志：init(true) 后才写到 Logcat。
 */
public class SystemInitHelper {

    private static final String TAG = "SystemInitHelper";
    private static boolean showLog = false;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        if (showLog) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * Arrays.toString joins the arguments into one line, e.g. d("t", 1, "a") logs "[1, a]" under
     * tag t.
     */
    public static void d(String tag, Object... objects) {
        if (showLog) {
            Log.d(tag, Arrays.toString(objects));
        }
    }

    public static void debug(String tag, String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }
}
