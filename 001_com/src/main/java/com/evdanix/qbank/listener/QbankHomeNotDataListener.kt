/*
 * Callback contract that is also Parcelable, so an implementation can be put into a Bundle or
 * Intent.
 */
package com.evdanix.qbank.listener

import android.os.Parcelable

interface QbankHomeNotDataListener:Parcelable {
    fun noData()
}
