/*
 * Sends IXlog's debug and error entries straight to Mars xlog's Log, with tag and message
 * unchanged.
 */
package com.evdanix.duiba.base_core.api.xlog

import com.tencent.mars.xlog.Log

/**
 * 写日志（Mars xlog）。
 */
object XlogApi : IXlog {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
