/*
 * Appends each hint one second apart, then removes the first remaining hint every 1.5 seconds
 * until none remain.
 */
package com.evdanix.duiavideomiddle.player

import android.text.SpannableStringBuilder
import kotlinx.coroutines.delay

suspend fun DuiaVideoPlayer.showHint(hints: List<SpannableStringBuilder>) {
    hints.forEach {
        delay(1000)
        hintAdapter.appendData(it)
    }
    while (hintAdapter.itemCount > 0) {
        delay(1500)
        hintAdapter.removeData(0)
    }
}
