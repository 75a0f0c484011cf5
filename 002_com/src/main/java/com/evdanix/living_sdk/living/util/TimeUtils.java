package com.evdanix.living_sdk.living.util;

import unnamed.TimeUtils4;

/**
 * Times of the old live SDK: the live SDK's play-time texts and spans (inherited from
 * duia.living.sdk's TimeUtils), the current time, and an outline page's time.
 */
public class TimeUtils extends duia.living.sdk.core.helper.common.TimeUtils {

    // now, in milliseconds, on the server-corrected clock
    public static long getCurTimeMills() {
        return TimeUtils4.currentTimeMillis();
    }

    // a page's time in the replay (milliseconds) as play-time text
    public static String getChapterTime(int millis) {
        return getTime(millis / 1000);
    }
}
