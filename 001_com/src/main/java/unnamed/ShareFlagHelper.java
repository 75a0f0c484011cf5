package unnamed;

import android.content.Context;

/**
 * Whether the special area opens its share page for a sign-in count: once for each new count of
 * signed-in days (the count last shared is kept).
 */
public class ShareFlagHelper {
    private static final String KEY = "special_area_shared_sign_day";

    public boolean getShareFlag(int signInDay, Context context) {
        if (signInDay <= 0) {
            return false;
        }
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        if ((Integer) preferences.getSharedPreference(KEY, 0) == signInDay) {
            return false;
        }
        preferences.put(KEY, signInDay);
        return true;
    }
}
