/*
 * Cancel handler that cancels a wrapped Future when it is invoked with a non-null cause, without
 * interrupting a running task.
 */
package unnamed

import java.util.concurrent.Future

/**
 * Cancels [future] on cancellation.
 */
private class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        // A null cause leaves the future untouched, and passing false means a running task is not
        // interrupted.
        if (cause != null) future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
