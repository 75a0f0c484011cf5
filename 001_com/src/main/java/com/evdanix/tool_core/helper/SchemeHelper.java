package com.evdanix.tool_core.helper;

import unnamed.ActivityNavigator;

/**
 * 按页面编号跳转，同 unnamed.ActivityNavigator（编号到页面的表在那里）。
 */
public class SchemeHelper extends ActivityNavigator {
}
