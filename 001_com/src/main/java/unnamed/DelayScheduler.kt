@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

public interface DelayScheduler {

    /**
     * Suspends for [time] milliseconds; returns at once when [time] is not positive.
     */
    public suspend fun delay(time: Long) {
        if (time <= 0) return // don't delay
        return suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val cont = ResumableContinuationImpl(uCont.intercepted(), 1)
            // Cancellability is set up before scheduling, so the scheduled resume always meets a
            // ready continuation.
            cont.initCancellability()
            scheduleResumeAfterDelay(time, cont)
            // suspendCoroutineUninterceptedOrReturn suspends only if the suspension marker is
            // returned; any other value returns at once.
            cont.getResult()
        }
    }

    /**
     * Resumes [continuation] after [timeMillis] milliseconds.
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules invocation of [block] after [timeMillis] milliseconds; by default on [DefaultDelay].
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        defaultDelay.invokeOnTimeout(timeMillis, block, context)
}
