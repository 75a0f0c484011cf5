package unnamed

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The main dispatcher on an Android [Handler]: blocks run on the handler's looper; the immediate
 * variant runs them in place when the caller is already on that looper.
 */
internal class MainLooperDispatcher private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : DelayedTaskDispatcher() {
    constructor(handler: Handler) : this(handler, false)

    override val immediate: MainLooperDispatcher =
        if (invokeImmediately) this else MainLooperDispatcher(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || android.os.Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
