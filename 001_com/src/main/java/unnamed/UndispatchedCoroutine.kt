/*
 * A scope coroutine that resumes its caller's continuation on the current thread instead of
 * dispatching, switching thread-context elements around that resumption. saveThreadContext records
 * a context and its previous thread value. afterResume restores it before resuming, and
 * clearThreadContext lets another completion take over that restore.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.recoverResult
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal class UndispatchedCoroutine<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
    // mark the context as undispatched unless it already carries the marker
) : ScopeCoroutine<T>(if (context[UndispatchedMarker] === null) context + UndispatchedMarker else context, uCont) {

    private var threadContext: CoroutineContext? = null
    private var savedValue: Any? = null

    /**
     * Returns true only if a saved context was still pending, after dropping it; the caller must
     * then restore the thread context itself.
     */
    fun clearThreadContext(): Boolean  {
        if (threadContext == null) return false
        threadContext = null
        savedValue = null
        return true
    }

    protected override fun afterResume(state: Any?) {
        threadContext?.run {
            restoreThreadContext(this, savedValue)
            threadContext = null
            savedValue = null
        }
        // resume undispatched -- update context but stay on the same dispatcher
        val result = recoverResult(state, uCont)
        val context = uCont.context
        val oldValue = updateThreadContext(context, null)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            uCont.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            uCont.resumeWith(result)
        } finally {
            // If the completion still held the saved context, it is cleared and restored here. If
            // that completion already restored it in its own afterResume, this step is skipped so
            // the old value is not restored twice.
            if (undispatchedCompletion === null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadContext = context
        savedValue = oldValue
    }
}
