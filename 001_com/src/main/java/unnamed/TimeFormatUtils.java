package unnamed;

import com.evdanix.video.ccutils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Seconds as time text for the video helper, as {@link DateUtil#turnSecondsToTimestr(int)}; a
 * date as month and day for the daily practice list.
 */
public class TimeFormatUtils {

    public static String turnSecondsToTimestr(long seconds) {
        return DateUtil.turnSecondsToTimestr((int) seconds);
    }

    /** A time in milliseconds as its month and day, e.g. 03月07日. */
    public static String timeToMonthAndDay(long timeMillis) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(timeMillis));
    }
}
