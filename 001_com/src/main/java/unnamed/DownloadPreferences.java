package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.SharePreUtil;

/**
 * The download settings' preferences (NET_ALLOW, NET_AUTO), kept in the app's shared
 * preferences through SharePreUtil.
 */
public class DownloadPreferences {
    private static final DownloadPreferences INSTANCE = new DownloadPreferences();

    public static DownloadPreferences getInstance() {
        return INSTANCE;
    }

    public boolean getBooleanData(Context context, String key, boolean defValue) {
        return SharePreUtil.getBooleanData(context, key, defValue);
    }

    public void putBooleanData(Context context, String key, boolean value) {
        SharePreUtil.saveBooleanData(context, key, value);
    }
}
