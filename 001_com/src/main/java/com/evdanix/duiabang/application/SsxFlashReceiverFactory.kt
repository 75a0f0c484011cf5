/*
 * A function object that builds a new SSXFlashReceiver for each invoke call.
 */
package com.evdanix.duiabang.application

import com.evdanix.bang.receiver.SSXFlashReceiver

/**
 * sku信息更新监听工厂
 */
internal object SsxFlashReceiverFactory :()->SSXFlashReceiver{
    override fun invoke(): SSXFlashReceiver {
        return SSXFlashReceiver()
    }
}
