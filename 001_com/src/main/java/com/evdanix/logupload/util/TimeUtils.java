package com.evdanix.logupload.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the log upload: the upload's zip is named after the current minute.
 */
public class TimeUtils {

    /** The current time as yyyyMMddHHmm, e.g. 202601021530. */
    public static String toyyyyMMddHHmm() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(new Date());
    }
}
