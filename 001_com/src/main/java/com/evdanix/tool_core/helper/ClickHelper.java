package com.evdanix.tool_core.helper;

import unnamed.ViewClickUtils;

/**
 * 防抖点击，同 unnamed.ViewClickUtils。
 */
public class ClickHelper extends ViewClickUtils {
}
