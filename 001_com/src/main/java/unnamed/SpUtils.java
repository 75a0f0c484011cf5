package unnamed;

import android.content.Context;

/**
 * The one-key login SDK's stored settings (such as "initTimeOut", the request time budget in
 * seconds).
 */
public class SpUtils {
    private static final String NAME = "quick_login_sdk";

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
