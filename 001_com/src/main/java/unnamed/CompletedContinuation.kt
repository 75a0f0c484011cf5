/*
 * Holds a continuation's final result together with the handlers to run if it is cancelled; it
 * counts as cancelled as soon as cancelCause is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancelHandler
import kotlin.jvm.JvmField

/**
 * 已完成的延续
 *
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val cancelled: Boolean get() = cancelCause != null

    /**
     * Calls cancelHandler first and then onCancellation through cont, skipping whichever one is
     * null.
     */
    fun invokeHandlers(cont: ResumableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }

}
