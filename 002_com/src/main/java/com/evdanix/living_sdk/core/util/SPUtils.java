/*
 * Wraps one named SharedPreferences file opened in private mode: typed getters read it directly
 * with a fallback default, while setters write through one shared Editor and apply each change
 * asynchronously.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {

    private SharedPreferences sp;
    /**
     * Created once in the constructor and reused by every write method.
     */
    private SharedPreferences.Editor editor;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.apply();
    }

    public void putString(String key, String object) {
        editor.putString(key, object).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultObject) {
        return sp.getString(key, defaultObject);
    }

    public void putInt(String key, int object) {
        editor.putInt(key, object).apply();
    }

    public int getInt(String key) {
        // Without a default, missing int, long and float keys read as -1 and missing booleans as
        // false, so a stored -1 looks the same as an absent key; contains tells them apart.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultObject) {
        return sp.getInt(key, defaultObject);
    }

    public void putLong(String key, long object) {
        editor.putLong(key, object).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultObject) {
        return sp.getLong(key, defaultObject);
    }

    public void putFloat(String key, float object) {
        editor.putFloat(key, object).apply();
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(String key, float defaultObject) {
        return sp.getFloat(key, defaultObject);
    }

    public void putBoolean(String key, boolean object) {
        editor.putBoolean(key, object).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultObject) {
        return sp.getBoolean(key, defaultObject);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        // Unlike the other writes, clear uses commit, which blocks until the change is written.
        editor.clear().commit();
    }

}
