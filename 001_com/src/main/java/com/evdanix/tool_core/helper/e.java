package com.evdanix.tool_core.helper;

import unnamed.ViewClickUtils;

/**
 * 防抖点击、切主线程，同 unnamed.ViewClickUtils。
 */
public class e extends ViewClickUtils {

    public interface t extends MainThreadCallback {
    }
}
