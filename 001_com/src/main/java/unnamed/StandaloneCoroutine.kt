/*
 * Coroutine job producing Unit that passes any uncaught exception, with its context, to
 * handleCoroutineException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal open class StandaloneCoroutine(
        parentContext: CoroutineContext,
        active: Boolean
) : ContinuationJob<Unit>(parentContext, true, active) {
    
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        // Returning true marks the exception as handled.
        return true
    }
}
