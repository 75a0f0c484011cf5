/*
 * Combines a main-aware dispatcher with DelayScheduler. delay and invokeOnTimeout simply forward
 * to the interface defaults, while subclasses must supply scheduleResumeAfterDelay and an
 * immediate dispatcher of this same type.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

internal sealed class DelayedTaskDispatcher : MainAwareDispatcher(), DelayScheduler {
    override suspend fun delay(time: Long) =
            super.delay(time)

    override abstract fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext
) =
            super.invokeOnTimeout(timeMillis, block, context)

    abstract override val immediate: DelayedTaskDispatcher
}
