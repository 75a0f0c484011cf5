package com.evdanix.kj.kjb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the old KJB question bank stores them (a day as yyyy-MM-dd).
 */
public class DateUtil {

    /** The day of date, e.g. 2016-03-01. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
