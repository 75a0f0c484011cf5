package duia.living.sdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.evdanix.living_sdk.living.util.TimeUtils;

/**
 * Dates of the live room: the time an in-class quiz was published (the live server's
 * "yyyy-MM-dd HH:mm:ss" text), and an outline page's time in the replay.
 */
public class LivingDateUtils {

    /** The publish time as a date; a text that does not parse counts as now. */
    public static Date getDateTime(String time) {
        if (time != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /** A page's time in the replay (milliseconds) as play-time text. */
    public static String getChapterTime(int millis) {
        return TimeUtils.getChapterTime(millis);
    }
}
