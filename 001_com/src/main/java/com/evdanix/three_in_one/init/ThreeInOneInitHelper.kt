/*
 * Keeps one process-wide MiniProgramAdConfig callback in a lazily created singleton, so init must
 * run before threeInOneInitCallBack is read.
 */
package com.evdanix.three_in_one.init

import unnamed.MiniProgramAdConfig

class ThreeInOneInitHelper {
    private var callBack: MiniProgramAdConfig? = null
    companion object {
        private val lazyInstance: Lazy<ThreeInOneInitHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThreeInOneInitHelper() }
        val instance: ThreeInOneInitHelper by lazyInstance
        fun init(callBack: MiniProgramAdConfig) {
            instance.callBack = callBack
        }
    }

    /**
     * Throws NullPointerException if read before init has stored a callback.
     */
    val threeInOneInitCallBack: MiniProgramAdConfig
        get() = callBack!!
}
