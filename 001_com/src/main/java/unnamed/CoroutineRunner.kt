@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The job of a lazily started launch: the block waits until the job is started (start, join).
 */
internal class CoroutineRunner(
    parentContext: CoroutineContext,
    block: suspend CoroutineScopeHolder.() -> Unit
) : StandaloneCoroutine(parentContext, false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    }
}
