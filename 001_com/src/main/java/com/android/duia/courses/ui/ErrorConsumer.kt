/*
 * Handles a failed goods request by emptying the shared suggestion list and telling the optional
 * callback it failed.
 */
package com.android.duia.courses.ui

import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val callback: HalfScreenNotifyFragment.LoadCallback? = null
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        HalfScreenNotifyFragment.suggestData.clear()
        callback?.failure()
    }
}
