/*
 * Builds a CancellationException with a cause, because its constructors accept only a message, and
 * wraps addSuppressed as an extension.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun CancellationException(message: String?, cause: Throwable?): CancellationException {
    return CancellationException(message).also { it.initCause(cause) }
}

internal fun Throwable.addSuppressedThrowable(other: Throwable) {
    addSuppressed(other)
}
