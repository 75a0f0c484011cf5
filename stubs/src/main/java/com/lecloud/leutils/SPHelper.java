// Stand-in for the LeCloud SDK's SPHelper (com.lecloud.leutils.SPHelper; the SDK's binary is not served here): string values in a named
// SharedPreferences file.
package com.lecloud.leutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

    private final SharedPreferences preferences;

    public SPHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
