@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult

/**
 * uCont is never intercepted here. afterCompletion intercepts it before resuming, and handleResumeState
 * resumes it as is.
 */
internal open class ScopedContinuationCoroutine<in T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T> // unintercepted continuation
) : ContinuationJob<T>(context, true, true), CoroutineStackFrame {
    /**
     * Stack traces walk through uCont. This coroutine adds no element of its own.
     */
    final override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame
    internal val parent: Job? get() = parentHandle?.parent
    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // resume through the dispatcher in a cancellable way
        uCont.intercepted().resumeCancellableWith(recoverResult(state, uCont))
    }

    override fun handleResumeState(state: Any?) {
        // resume directly, without dispatching
        val result = recoverResult(state, uCont)
        uCont.resumeWith(result)
    }
}
