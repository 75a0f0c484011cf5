/*
 * A pre-init listener for the Tencent X5 web core. It only logs whether view initialization
 * succeeded and ignores core-init completion.
 */
package com.evdanix.duiabang.application

import android.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * X5预加载监听
 */
internal class X5PreInitCallback : QbSdk.PreInitCallback {

    override fun onViewInitFinished(p0: Boolean) {
        Log.d("app", " onViewInitFinished is $p0")
    }

    override fun onCoreInitFinished() {

    }

}
