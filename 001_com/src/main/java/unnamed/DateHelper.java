package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as the special area keys its daily sign-in: yyyy-MM-dd.
 */
public final class DateHelper {
    private DateHelper() {
    }

    public static String getdate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
