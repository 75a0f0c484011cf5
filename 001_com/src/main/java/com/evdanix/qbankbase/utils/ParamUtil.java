package com.evdanix.qbankbase.utils;

import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * Written for the older answer pages: the time stamp (milliseconds, the server's clock) a paper's
 * start and its requests carry, and the clock's text.
 */
public class ParamUtil {

    public static long getCurrentTime() {
        return SystemTimeHelper.currentTimeMillis();
    }

    /** Seconds as minutes:seconds, e.g. 5400 as "90:00". */
    public static String formatTime(long seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as the audio bar shows them: minutes:seconds, or hours:minutes:seconds with withHours. */
    public static String formatDuration(long seconds, boolean withHours) {
        if (!withHours) {
            return formatTime(seconds);
        }
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The time left of an audio analysis, as minutes:seconds: its length (milliseconds) less the seconds played. */
    public static String formatTime(long totalMillis, int playedSeconds) {
        return formatTime(Math.max(0, totalMillis / 1000 - playedSeconds));
    }
}
