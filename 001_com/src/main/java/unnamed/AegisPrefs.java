/*
 * Keeps one process-wide SharedPreferences file named "aegis" behind static typed getters and
 * setters, each of which goes through getPreferences, so the file is opened on first use and
 * reused after that. Writes use apply, so they change the in-memory values at once and reach disk
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AegisPrefs {

    private static SharedPreferences prefs;

    /**
     * Synchronized so that threads racing on the first call cannot both create and assign the
     * instance. Later calls return the cached one and ignore the context they pass.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        if (prefs == null) {
            // From API 24 on, keep the preferences in device-protected storage
            if (Build.VERSION.SDK_INT >= 24) {
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
            } else {
                prefs = context.getApplicationContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    public static void putString3(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString4(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt2(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt3(String key, int defaultValue, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putLong2(String key, long value, Context context) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong2(String key, long defaultValue, Context context) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Removes every key in the "aegis" file, not only keys written through this class.
     */
    public static void clear2(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void remove2(String key, Context context) {
        getPreferences(context).edit().remove(key).apply();
    }
}
