/*
 * Holds one process-wide QbankConfigSource and starts the question bank module. init stores the
 * callback first and then calls initQBank on QbankRouterHelper through reflection. If that call
 * fails, the exception is logged and its stack trace printed, but it is not rethrown.
 * getQbankInitCallBack throws if init has not been called.
 */
package com.evdanix.qbank_transfer.init

import com.evdanix.qbank.api.QbankRouterHelper
import com.tencent.mars.xlog.Log
import unnamed.QbankConfigSource

class QbankInitHelper private constructor() {
    private var callBack: QbankConfigSource? = null

    fun getQbankInitCallBack(): QbankConfigSource = callBack!!

    companion object {
        //单例
        val instance: QbankInitHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QbankInitHelper() }
        /**
         * 初始化
         */
        fun init(callBack: QbankConfigSource) {
            instance.callBack = callBack
            try {
                QbankRouterHelper::class.java.getDeclaredMethod("initQBank")
                        .invoke(QbankRouterHelper::class.java)
            } catch (e: Exception) {
                Log.e("QbankTransferHelper", Thread.currentThread().stackTrace[2].lineNumber.let {
                    "(getSyncData:$it) --->><><><><><><题库->同步数据反射失败><><><><><"
                })
                e.printStackTrace()
            }

        }
    }
}
