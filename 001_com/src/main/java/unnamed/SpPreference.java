/*
 * Keeps int settings in one app-private shared-preferences file, opened by name once here and used
 * by every read and write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named shared-preferences file.
 */
public class SpPreference {
    private final SharedPreferences preferences;

    public SpPreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background and returns at once.
        preferences.edit().putInt(key, value).apply();
    }
}
