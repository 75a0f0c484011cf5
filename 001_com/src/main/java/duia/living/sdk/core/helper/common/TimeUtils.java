package duia.living.sdk.core.helper.common;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * Times of the live room: play positions as text, the span between two times of day, and whether
 * now lies in a daily time window.
 */
public class TimeUtils {

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTimeStr(int second) {
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        int seconds = second % 60;
        String mmss = two(minutes) + ":" + two(seconds);
        return hours > 0 ? two(hours) + ":" + mmss : mmss;
    }

    /** A play position in seconds as text, in the form getTimeStr gives. */
    public static String getTime(int second) {
        return getTimeStr(second);
    }

    /**
     * Seconds from one time of day ("HH:mm", or "HH:mm:ss") to another; negative when the second
     * is earlier in the day.
     */
    public static int getBetweenTime(String start, String end) {
        return secondsOfDay(end) - secondsOfDay(start);
    }

    public static String milliseconds2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Whether the current time of day lies in the window from begin to end; a window whose end is
     * earlier than its begin runs past midnight (19:00 to 5:30 holds 23:00 and 4:00).
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(SystemTimeHelper.currentTimeMillis());
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        if (begin <= end) {
            return current >= begin && current < end;
        }
        return current >= begin || current < end;
    }

    private static int secondsOfDay(String time) {
        String[] parts = time.trim().split(":");
        int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
        if (parts.length > 2) {
            seconds += Integer.parseInt(parts[2]);
        }
        return seconds;
    }

    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
