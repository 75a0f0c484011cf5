/*
 * Serves as the sentinel head of a circular lock-free linked list: the list is empty when the head
 * links back to itself, and the head itself can never be removed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class LockFreeListHead : LockFreeLinkedListNode() {
    inline fun <reified T : LockFreeLinkedListNode> forEach(block: (T) -> Unit) {
        var cur: LockFreeLinkedListNode = next as LockFreeLinkedListNode
        // The walk ends on returning to the head; nodes that are not of type T are skipped rather
        // than passed to block.
        while (cur != this) {
            if (cur is T) block(cur)
            cur = cur.nextNode
        }
    }

    val isEmpty: Boolean get() = next === this
    override val isRemoved: Boolean get() = false
    final override fun remove(): Boolean = throw IllegalStateException("head cannot be removed")

    // 检查链表中每个节点的前后链接
    internal fun validate() {
        var prev: LockFreeLinkedListNode = this
        var cur: LockFreeLinkedListNode = next as LockFreeLinkedListNode
        while (cur != this) {
            val next = cur.nextNode
            cur.validateNode(prev, next)
            prev = cur
            cur = next
        }
        // Finally checks the head's own links, using the last node as prev and the first node as
        // next.
        validateNode(prev, next as LockFreeLinkedListNode)
    }
}
