package unnamed;

import com.evdanix.video.ccutils.DateUtil;

/**
 * Seconds as time text for the video helper, as {@link DateUtil#turnSecondsToTimestr(int)}.
 */
public class TimeFormatUtils {

    public static String turnSecondsToTimestr(long seconds) {
        return DateUtil.turnSecondsToTimestr((int) seconds);
    }
}
