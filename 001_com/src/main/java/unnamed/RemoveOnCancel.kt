/*
 * Removes the given linked-list node each time it is invoked, whatever the cause, including null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

private class RemoveOnCancel(private val node: LockFreeLinkedListNode) : BaseTask() {
    override fun invoke(cause: Throwable?) { node.remove() }
    override fun toString(): String = "RemoveOnCancel[$node]"
}
