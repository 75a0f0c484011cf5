package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Small Kotlin helpers of the course player: a short toast from a context or a view, a default
 * for a missing number, and a call whose failure gives a fallback value.
 */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun View.toast(message: CharSequence) {
    context.toast(message)
}

/** The number, or the default when there is none. */
fun Int?.valueOrDefault(default: Int): Int = this ?: default

/** The block's result, or the fallback when the block throws. */
inline fun <T> safeCall(fallback: T, block: () -> T): T =
    try {
        block()
    } catch (e: Exception) {
        fallback
    }
