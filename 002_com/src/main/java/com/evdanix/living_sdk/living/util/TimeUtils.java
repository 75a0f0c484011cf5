package com.evdanix.living_sdk.living.util;

import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * Times of the old live SDK: the live SDK's play-time texts and spans (inherited from
 * duia.living.sdk's TimeUtils), the current time, and an outline page's time.
 */
public class TimeUtils extends duia.living.sdk.core.helper.common.TimeUtils {

    // now, in milliseconds, on the server-corrected clock
    public static long getCurTimeMills() {
        return SystemTimeHelper.currentTimeMillis();
    }

    // a page's time in the replay (milliseconds) as play-time text
    public static String getChapterTime(int millis) {
        return getTime(millis / 1000);
    }
}
