package unnamed;

import com.evdanix.video.ccutils.DateUtil;

/**
 * The upload manager's name for {@link DateUtil}'s time text ("mm:ss", or "hh:mm:ss" from one hour).
 */
public class TimeStringUtils extends DateUtil {
}
