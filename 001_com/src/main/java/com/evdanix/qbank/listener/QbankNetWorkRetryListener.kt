/*
 * Parcelable retry callback, so an implementation can travel in a Bundle or Intent; onRetry is its
 * only hook.
 */
package com.evdanix.qbank.listener

import android.os.Parcelable

interface QbankNetWorkRetryListener:Parcelable {
    fun onRetry()
}
