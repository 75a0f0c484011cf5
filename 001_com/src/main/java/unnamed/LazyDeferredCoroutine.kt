/*
 * Deferred coroutine whose block is prepared but not run. onStart resumes the prepared
 * continuation through its interceptor, so the block begins only when the job is started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// --------------- implementation ---------------

internal class LazyDeferredCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScopeHolder.() -> T
) : ActiveDeferred<T>(parentContext, false) {
    /**
     * Created unintercepted, with this as both receiver and completion, so the block's result
     * completes this deferred.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    }
}
