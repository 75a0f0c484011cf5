/*
 * Wraps one SharedPreferences file opened in private mode. A read returns its default when the key
 * is absent: null for getString(key) and 0 for getLong. Each put opens its own editor and saves
 * with apply, which writes to disk asynchronously, so several puts are separate commits. getValue,
 * getValueOrDefault and putValue only forward to getString and put(String).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one named SharedPreferences file, the base of the quick login stores
 * (QuickLoginConfigStore, QuickLoginPrefs).
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app's user id.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * putBoolean takes a primitive, so a null Boolean throws NullPointerException when it is
     * unboxed.
     */
    public void put(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getValueOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }
}
