/*
 * Pairs a result with the callback to run with a cancellation cause.
 */
package unnamed

import kotlin.jvm.JvmField

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
