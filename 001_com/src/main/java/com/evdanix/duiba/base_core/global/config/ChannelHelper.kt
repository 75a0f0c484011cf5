/*
 * Reads the distribution channel embedded in the APK through WalleChannelReader and logs it. Falls
 * back to CHANNEL_TEST when the reader yields null or an empty string.
 */
package com.evdanix.duiba.base_core.global.config

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.meituan.android.walle.WalleChannelReader

/**
 * 当前渠道数据
 */
class ChannelHelper {

    /**
     * 获取渠道号
     */
    fun getChannel(context: Context): String {
        var channel = WalleChannelReader.getChannel(context)
        Log.d("ChannelHelper", "channel = $channel")
        return if (TextUtils.isEmpty(channel)) CHANNEL_TEST else channel
    }

    companion object {

        /**
         * 未获取到渠道时使用的渠道
         */
        val CHANNEL_TEST = "debug"
    }

}
