/*
 * Static logging and device helpers that extend LogUtil. Messages are passed through
 * String.valueOf, so a null message prints "null" instead of failing. Context-based lookups go
 * through AppContextHolder5 rather than LogUtil's holder. Methods with LogUtil's exact signatures
 * hide them, while the Object-typed logi and logw only overload them. The one piece of shared
 * state is lastClickTime, used by isFastDoubleClick.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Random;

/**
 * 直播互动 SDK 的日志与设备信息工具：按 tag 打日志、记录异常、取字符串资源、屏幕尺寸、设备信息、
 * 随机数字串与防重复点击；与 LogUtil 同为一个 SDK 工具，沿用其余成员。
 */
public class Logger3 extends LogUtil {

    /**
     * Hides LogUtil's TAG; used by log(String) and handleException(String) in this class.
     */
    private static final String TAG = "Logger3";
    /**
     * Shared by every caller of isFastDoubleClick across the app. It starts at 0, so the first
     * call returns false for any realistic interval.
     */
    private static long lastClickTime;

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logd(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logw(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void loge(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void handleException(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void handleException(String tag, Throwable e) {
        // The message is the throwable's toString, and the stack trace follows it.
        Log.e(tag, String.valueOf(e), e);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 两次调用间隔小于 interval 毫秒时返回 true。
     */
    public static boolean isFastDoubleClick(long interval) {
        // Example with interval 500: the last accepted click was at 1000, so a call at 1300
        // returns true and leaves lastClickTime alone. A call at 1600 returns false and moves it
        // to 1600. Rejected calls therefore never extend the window.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * length 位随机数字组成的字符串。
     */
    public static String getRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or less gives an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 应用的外部文件目录，不可用时为内部文件目录。
     */
    public static String getRootPath() {
        Context context = context();
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal files.
        java.io.File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth() {
        // Pixels from the resources' display metrics, so width and height follow the current
        // orientation.
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    private static Context context() {
        return AppContextHolder5.context();
    }
}
