/*
 * Logs whether a TipsDialog was dismissed after a click, using isClick at dismiss time; it only
 * logs and schedules nothing.
 */
package com.android.duia.courses.ui.livetips

import android.content.DialogInterface
import android.util.Log

internal class DismissLogListener(private val dialog: TipsDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        if (dialog.isClick()) {
            Log.e("liveTips", "[启动时延迟事件]点击提醒弹窗进去")
        } else {
            Log.e("liveTips", "[启动时延迟事件]未点击进入")
        }
    }
}
