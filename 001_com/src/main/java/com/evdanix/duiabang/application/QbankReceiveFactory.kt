/*
 * A function object that returns a new QbankStartRankListener on every invoke.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.receive.QbankStartRankListener

/**
 * 错题榜数据监听工厂
 */
internal object QbankReceiveFactory : () -> QbankStartRankListener {

    override fun invoke() = QbankStartRankListener()

}
