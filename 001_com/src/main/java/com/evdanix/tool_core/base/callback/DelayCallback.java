package com.evdanix.tool_core.base.callback;

/**
 * 延迟结束回调，同 unnamed.DelayCallback。
 */
public interface DelayCallback extends unnamed.DelayCallback {
}
