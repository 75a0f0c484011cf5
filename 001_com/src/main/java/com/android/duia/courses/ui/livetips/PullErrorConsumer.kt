/*
 * An RxJava error callback that logs a failed pull together with the event id it was constructed
 * with.
 */
package com.android.duia.courses.ui.livetips

import android.util.Log
import io.reactivex.functions.Consumer

internal class PullErrorConsumer(private val event: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.e("liveTips", "even：$event，throws：$t")
    }
}
