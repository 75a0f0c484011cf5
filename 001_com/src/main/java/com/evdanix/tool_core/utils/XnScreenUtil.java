package com.evdanix.tool_core.utils;

import unnamed.DateTimeUtils;

/**
 * 日期格式化等，同 unnamed.DateTimeUtils。
 */
public class XnScreenUtil extends DateTimeUtils {
}
