/*
 * A single shared Consumer that logs any Throwable it receives under the liveTips tag, for use as
 * an RxJava error callback.
 */
package com.android.duia.courses.ui.livetips

import android.util.Log
import io.reactivex.functions.Consumer

internal object LogErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.e("liveTips", "APP_START_DELAYED_EVENT throws：$t")
    }
}
