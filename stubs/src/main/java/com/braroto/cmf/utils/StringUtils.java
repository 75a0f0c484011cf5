// Stand-in for the player SDK's StringUtils (com.braroto.cmf.utils.StringUtils, part of the LeCloud player SDK; the SDK's binary is not served here): empty checks and
// the text of a time span.
package com.braroto.cmf.utils;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** A span in milliseconds as hours:minutes:seconds, e.g. 3600000 gives "01:00:00". */
    public static String formatTime2(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
