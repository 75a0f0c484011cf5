/*
 * A function object that returns a new LogoffOutReceiver on every invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.receive.LogoffOutReceiver

/**
 * 退出登陆工厂
 */
internal object LogoffOutReceiverFactory : () -> LogoffOutReceiver {

    override fun invoke() = LogoffOutReceiver()

}
