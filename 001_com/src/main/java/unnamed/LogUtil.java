package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

/**
 * Logging and small helpers of the live and classroom SDK code: log lines under a tag, strings and
 * the version name from the application context, a toast, random digits.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logw(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void handleException(Throwable e) {
        handleException(TAG, e);
    }

    public static void handleException(String tag, Throwable e) {
        Log.e(tag, Log.getStackTraceString(e));
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /**
     * The application's version name, or "" when the package manager does not know it.
     */
    public static String getVersionName() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A string of the given number of random decimal digits.
     */
    public static String getRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static void showToast(String msg, boolean isLong) {
        Toast.makeText(AppContextHolder.getContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
