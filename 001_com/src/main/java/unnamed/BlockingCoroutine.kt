@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.timeSource
import kotlinx.coroutines.unboxState

internal class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : ContinuationJob<T>(parentContext, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    protected override fun afterCompletion(state: Any?) {
        // unpark only if current thread is not the blocked one!
        if (Thread.currentThread() != blockedThread) {
            val timeSource = kotlinx.coroutines.timeSource
            if (timeSource !== null) timeSource.unpark(blockedThread) else LockSupport.unpark(blockedThread)
        }
    }

    fun joinBlocking(): T {
        timeSource?.registerTimeLoopThread()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                    val parkNanos = if (eventLoop === null) Long.MAX_VALUE else eventLoop.processNextEvent()
                    if (isCompleted) break
                    val timeSource = kotlinx.coroutines.timeSource
                    if (timeSource !== null) timeSource.parkNanos(this, parkNanos) else LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            val timeSource = kotlinx.coroutines.timeSource
            if (timeSource !== null) timeSource.unregisterTimeLoopThread()
        }
        // now return result
        val state = this.state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        @Suppress("UNCHECKED_CAST")
        return state as T
    }
}
