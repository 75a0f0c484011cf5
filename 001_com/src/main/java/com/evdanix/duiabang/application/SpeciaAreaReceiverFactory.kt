/*
 * A function object that returns a new SpeciaAreaReceiver on every invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.area.receiver.SpeciaAreaReceiver

/**
 * 专属区数据监听工厂
 */
internal object SpeciaAreaReceiverFactory : () -> SpeciaAreaReceiver {

    override fun invoke() = SpeciaAreaReceiver()

}
