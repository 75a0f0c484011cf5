/*
 * Declares what a coroutine select clause needs from its owner: the selected state, the
 * continuation to resume, attempts to claim selection atomically or against another operation,
 * exceptional resumption and handles to dispose once selected.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.AtomicDesc
import kotlinx.coroutines.internal.LockFreeLinkedListNode

interface SelectInstance<in R> {
    val isSelected: Boolean

    public val completion: Continuation<R>

    fun trySelect(): Boolean

    fun performAtomicTrySelect(desc: AtomicDesc): Any?

    fun trySelectOther(otherOp: LockFreeLinkedListNode.PrepareOp): Any?

    fun resumeSelectWithException(exception: Throwable)

    fun disposeOnSelect(handle: DisposableHandle)
}
