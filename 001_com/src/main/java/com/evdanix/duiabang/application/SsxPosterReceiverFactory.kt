/*
 * A function object that returns a new SSXPosterReceiver on every invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.receive.SSXPosterReceiver

/**
 * 海报监听工厂
 */
internal object SsxPosterReceiverFactory : () -> SSXPosterReceiver {

    override fun invoke() = SSXPosterReceiver()

}
