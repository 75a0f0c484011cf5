/*
 * Starts UpLoadLog with the context, passing the package name followed by "/log" as both of its
 * path arguments.
 */
package com.evdanix.duiba.base_core.api.logupload

import android.content.Context
import com.evdanix.library.duia_utils.StringUtil
import com.evdanix.logupload.UpLoadLog

object LogUpLoadApi : IlogUpLoad {
    override fun init(context: Context) {
        UpLoadLog.getInstance().init(context, StringUtil.appendStrings(context.packageName, "/log"), StringUtil.appendStrings(context.packageName, "/log"))
    }
}
