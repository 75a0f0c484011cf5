package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLocalTimeISO8601() {
        // When the patch proxy reports support, its result replaces the local formatting entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1210, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter per call avoids sharing SimpleDateFormat across threads; XXX yields an
        // offset like +08:00, or Z at UTC.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }

    /** The month (1-12) of a time in milliseconds, in this device's time zone. */
    public static int getMonth(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(java.util.Calendar.MONTH) + 1;
    }

    /** The year of a time in milliseconds, in this device's time zone. */
    public static int getYear(long millis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(java.util.Calendar.YEAR);
    }

    /** Whole calendar days from one date to another (the time of day left out), as TimeUtils counts them. */
    public static int daysBetween(Date from, Date to) throws java.text.ParseException {
        return com.evdanix.bang.utils.TimeUtils.daysBetween(from, to);
    }
}
