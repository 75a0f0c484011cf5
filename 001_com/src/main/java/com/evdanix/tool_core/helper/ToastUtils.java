package com.evdanix.tool_core.helper;

/**
 * Toast，同 unnamed.ToastUtils。
 */
public class ToastUtils extends unnamed.ToastUtils {
}
