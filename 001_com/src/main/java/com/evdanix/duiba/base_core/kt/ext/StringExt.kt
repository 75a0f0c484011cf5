/*
 * Parses strings into Int or Long without throwing. isNumber admits only non-empty runs of ASCII
 * digits, and the converters return a fallback when that check or the parse fails.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

/**
 * 判断字符串是否为数字
 */
fun String.isNumber(): Boolean {
    return if (TextUtils.isEmpty(this)) false else Pattern.compile("[0-9]*").matcher(this).matches()
}

/**
 * 将字符串 转为 int， 转不成功不会捕获异常，直接返回 默认值
 */
fun String.toIntNoException(default: Int = -1): Int {
    // A sign or any non-digit, as in "-5" or "1.0", skips parsing and returns default.
    if (!this.isNumber()) {
        return default
    }
    return try {
        return Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        // Reached when the digits overflow Int, e.g. "3000000000"; the error is logged and default
        // returned.
        com.tencent.mars.xlog.Log.e("StringExt", "toIntNoException str = $this ,  ${Log.getStackTraceString(e)}")
       e.printStackTrace()
        default
    }
}

/**
 * 将字符串 转为 long， 转不成功不会捕获异常，直接返回 默认值
 */
fun String.toLongNoException(): Long {
    if (!this.isNumber()) {
        return -1
    }
    return try {
        return java.lang.Long.parseLong(this)
    } catch (e: NumberFormatException) {
        com.tencent.mars.xlog.Log.e("StringExt", "toLongException str = $this  , ${Log.getStackTraceString(e)}")
        e.printStackTrace()
        -1
    }
}
