/*
 * A function object that returns a new VideoReceiver on every invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.receive.VideoReceiver

/**
 * 视频数据监听工厂
 */
internal object VideoReceiverFactory : () -> VideoReceiver {

    override fun invoke() = VideoReceiver()

}
