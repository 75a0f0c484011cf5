/*
 * Reads and writes Long and String values in the private SharedPreferences file "ZzxCache", and
 * removes keys by prefix. Each method opens the file again from the passed Context and writes with
 * commit(), which blocks until the write completes; the class-level SuppressLint silences the lint
 * warning about this. The put and get methods catch any exception and log its message through
 * DebugLog2 with logTag and debugEnabled, while clearByPrefix lets exceptions propagate.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradabex.config.Settings2;

import java.util.Map;

@SuppressLint("ApplySharedPref")
public class ZzxCacheStore {
    public static final String logTag = "com.bradabex.j.a";
    public static final Boolean debugEnabled = Settings2.debugEnabled;

    public static void clearByPrefix(Context context, String prefix) {
        String fileName = "ZzxCache";
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Removals are only staged on the editor during the loop, so the map from getAll() does
        // not change while it is iterated. The single commit then applies them all.
        Map<String, ?> allEntries = preferences.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public static void putLong(Context context, String key, Long value) {
        try {
            String fileName = "ZzxCache";
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // A null value fails when it is unboxed here. The exception is caught and logged, and
            // nothing is stored.
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            DebugLog2.log(logTag, e.getMessage(),
                    debugEnabled);
        }
    }

    public static boolean putString(Context context, String key, String value) {
        try {
            String fileName = "ZzxCache";
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // Returns the result of commit(), and also returns false when an exception is caught.
            return editor.commit();
        } catch (Exception e) {
            DebugLog2.log(logTag, e.getMessage(),
                    debugEnabled);
        }
        return false;
    }

    public static Long getLong3(Context context, String key) {
        Long value = 0L;
        try {
            String fileName = "ZzxCache";
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // A missing key and a failed read, such as a key holding a non-long value, both give
            // 0, so callers cannot tell them apart from a stored 0.
            value = preferences.getLong(key, 0L);

        } catch (Exception e) {
            DebugLog2.log(logTag, e.getMessage(),
                    debugEnabled);
        }
        return value;
    }

    public static String getString5(Context context, String key) {
        String value = "";
        try {
            String fileName = "ZzxCache";
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // A missing key or a failed read returns the same empty default as a stored empty
            // string.
            value = preferences.getString(key, "");

        } catch (Exception e) {
            DebugLog2.log(logTag, e.getMessage(),
                    debugEnabled);
        }
        return value;
    }
}
