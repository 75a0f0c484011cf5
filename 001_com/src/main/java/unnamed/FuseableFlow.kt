/*
 * A Flow that can be combined with a new coroutine context, buffer capacity and overflow policy
 * through fuse, which returns the resulting Flow. The capacity defaults to -3.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

internal interface FuseableFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>)
    public fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
