package com.evdanix.video.utils;

/**
 * String helpers of the video module: the library's StringUtil, whose static methods it inherits.
 */
public class StringUtil extends com.evdanix.library.duia_utils.StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /** Not {@link #isNull}: neither null, blank nor "null". */
    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
