package com.evdanix.tool_core.utils;

import unnamed.CommonUtils2;

/**
 * 通用判断与换算，同 unnamed.CommonUtils2。
 */
public class a extends CommonUtils2 {
}
