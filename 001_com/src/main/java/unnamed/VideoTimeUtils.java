/*
 * Converts between clock strings, second or millisecond counts, and display text for video and
 * study times, and also gives the start of the current day in GMT+8. Each method is independent
 * and builds its own Formatter.
 */
package unnamed;

import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class VideoTimeUtils {
    public static long getTimeInMillisOfToDay() {
        // The zone is fixed at GMT+8, not the device default, so the result is midnight there as
        // epoch milliseconds.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int toIntMillisecond(String timeStr) {
        if (timeStr == null || timeStr.isEmpty()) {
            return 0;
        }
        String[] split = timeStr.split(":");
        if (split.length < 3) {
            return 0;
        }
        // The parts are hours, minutes and seconds, so "01:02:03" gives 3723000. Extra parts are
        // ignored, and a non-numeric part makes Integer.valueOf throw NumberFormatException.
        return (Integer.valueOf(split[0]).intValue() * 3600 * 1000) + (Integer.valueOf(split[1]).intValue() * 60 * 1000) + (Integer.valueOf(split[2]).intValue() * 1000);
    }

    public static String toStringTime(int sec) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Despite the names, remainder holds seconds, second holds minutes and minute holds hours.
        // For example, 3725 gives 1, 2 and 5 and so "01:02:05", while 125 has zero hours and gives
        // "02:05".
        long remainder = sec % 60;
        long second = (sec / 60) % 60;
        long minute = sec / 3600;
        sb.setLength(0);
        return (minute > 0 ? formatter.format("%02d:%02d:%02d", Long.valueOf(minute), Long.valueOf(second), Long.valueOf(remainder)) : formatter.format("%02d:%02d", Long.valueOf(second), Long.valueOf(remainder))).toString();
    }

    public static String toStringTime(long milliSecond) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // The output always has three fields and the hours are not wrapped, so 3725000 ms gives
        // "01:02:05".
        long sec = milliSecond / 1000;
        long s = sec % 60;
        long m = (sec / 60) % 60;
        long h = sec / 3600;
        sb.setLength(0);
        return formatter.format("%02d:%02d:%02d", Long.valueOf(h), Long.valueOf(m), Long.valueOf(s)).toString();
    }

    public static String toStudyTime(long second) {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // Leftover seconds are dropped, so 3725 gives 1 hour 2 minutes.
        long minute = (second / 60) % 60;
        long hour = second / 3600;
        sb.setLength(0);
        return formatter.format("%d小时%d分钟", Long.valueOf(hour), Long.valueOf(minute)).toString();
    }
}
