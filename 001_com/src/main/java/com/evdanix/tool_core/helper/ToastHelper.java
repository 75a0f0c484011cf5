package com.evdanix.tool_core.helper;

import unnamed.ToastUtils;

/**
 * Toast，同 unnamed.ToastUtils。
 */
public class ToastHelper extends ToastUtils {
}
