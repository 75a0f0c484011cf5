/*
 * Compares a millisecond timestamp with the current clock and returns a relative Chinese text, or
 * a date once 30 days have passed.
 */
package com.evdanix.wulivideo.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A remark's time as the lists show it: how long ago while recent, else the date. */
public class TimeFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        // Integer division floors each count: 59 s gives the just-now text and 90 minutes gives 1
        // hour. A future timestamp gives a negative diff, which also falls into this first case.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        // A date in the same calendar year drops the year (MM-dd); any other year gives
        // yyyy-MM-dd.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(sameYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}
