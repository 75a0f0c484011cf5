/*
 * Reads and writes booleans, ints, longs and strings in one private SharedPreferences file named
 * "config". The file is opened lazily on the first call and cached in a static field that every
 * later call reuses.
 */
package com.evdanix.bang.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
    /**
     * Set once from whichever Context reaches a method first; Contexts passed to later calls are
     * ignored.
     */
    private static SharedPreferences sp;
    private static String CONFIG = "config";

    public static void saveBooleanData(Context context, String key, boolean value) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // commit() writes to disk synchronously on the calling thread before returning.
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent.
        return sp.getBoolean(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static int getIntData(Context context, String key, int defValue) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static void saveLongData(Context context, String key, long value) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }

    public static long getLongData(Context context, String key, long defValue) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    public static String getStringData(Context context, String key, String defValue) {
        if (sp == null)
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
