/*
 * Static helpers over the "ssoconfigs" SharedPreferences file, storing each value under a key
 * transformed by PrefKeyEncoder. init must run first, since every accessor uses the stored
 * context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class SsoPreferences {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static int getInt2(String key, int def) {
        return appContext.getSharedPreferences("ssoconfigs", 0).getInt(PrefKeyEncoder.encode(key), def);
    }

    public static void init(Context context) {
        // Keeps the application context, so no Activity is retained by the static field.
        appContext = context.getApplicationContext();
    }

    public static void putString2(String key, String val) {
        appContext.getSharedPreferences("ssoconfigs", 0).edit().putString(PrefKeyEncoder.encode(key), val).apply();
    }

    public static String getString2(String key, String def) {
        return appContext.getSharedPreferences("ssoconfigs", 0).getString(PrefKeyEncoder.encode(key), def);
    }
}
