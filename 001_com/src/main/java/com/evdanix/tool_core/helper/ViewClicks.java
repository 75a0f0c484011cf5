/*
 * Re-exports the inherited click helper under this package, adding only a callback interface
 * alias.
 */
package com.evdanix.tool_core.helper;

import unnamed.ViewClickUtils;

/**
 * 防抖点击、文本变化、延迟，同 unnamed.ViewClickUtils。
 */
public class ViewClicks extends ViewClickUtils {

    public interface DisposableCallback extends DelayDisposableCallback {
    }
}
