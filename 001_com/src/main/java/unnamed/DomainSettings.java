package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The classroom SDK's stored settings (such as the server URL under "severUrl"), kept in the
 * preferences SharedPrefsManager sets up.
 */
public class DomainSettings {

    private static final DomainSettings INSTANCE = new DomainSettings();

    public static DomainSettings getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        Context context = SharedPrefsManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(SharedPrefsManager.PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }
}
