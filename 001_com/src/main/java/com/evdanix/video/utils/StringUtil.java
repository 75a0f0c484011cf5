package com.evdanix.video.utils;

/**
 * String helpers of the video module: the library's StringUtil, whose static methods it inherits.
 */
public class StringUtil extends com.evdanix.library.duia_utils.StringUtil {
}
