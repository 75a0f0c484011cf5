/*
 * Callback adds no methods; it only names MainThreadCallback under this class.
 */
package com.evdanix.tool_core.helper;

import unnamed.ViewClickUtils;

/**
 * 防抖点击、切主线程，同 unnamed.ViewClickUtils。
 */
public class MainThreadHelper extends ViewClickUtils {

    public interface Callback extends MainThreadCallback {
    }
}
