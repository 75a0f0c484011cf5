// Stand-in for the player SDK's SPHelper (com.braroto.cmf.utils.SPHelper, part of the LeCloud player SDK; the SDK's binary is not served here): string values kept in
// the SDK's SharedPreferences file.
package com.braroto.cmf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

    private static SPHelper sInstance;

    private final SharedPreferences preferences;

    private SPHelper(Context context) {
        preferences = context.getSharedPreferences("cmf", Context.MODE_PRIVATE);
    }

    public static synchronized SPHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The stored value, or null when there is none. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
