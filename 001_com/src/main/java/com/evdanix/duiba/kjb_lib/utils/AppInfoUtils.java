package com.evdanix.duiba.kjb_lib.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * App facts of the older KJB library pages. The entities of the forum, the daily exercise and the
 * fight lists show a user who has no name under a name made from the user id.
 */
public class AppInfoUtils {

    /** dp to pixels on this device's screen. */
    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /** Whether this app may post notifications (the user has not turned them off). */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether the library's pages need the host app's set-up mark (KjbLibInitInfo) before they open: the
     * host app's choice, stored in the library's settings (none stored: no).
     */
    public static boolean needsInit(Context context) {
        return context.getSharedPreferences("kjb_lib", Context.MODE_PRIVATE).getBoolean("needs_init", false);
    }

    /** The name shown for a user with no name: the user id as text. */
    public static String getDefaultUserName(int userId) {
        return String.valueOf(userId);
    }
}
