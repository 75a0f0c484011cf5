/*
 * Sentinel head of a lock-free node list that reports itself as its own list and as always active.
 * getString renders a state label followed by each ListNode in the list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Head of a node list; always active.
 */
internal class ListHead : LockFreeListHead(), ListSource {
    override val list: ListHead get() = this
    override val isActive: Boolean get() = true

    fun getString(state: String): String = buildString {
        append("List{")
        append(state)
        append("}[")
        var first = true
        // Walks from the first node until it wraps back to this head. Nodes that are not ListNode
        // are skipped, and commas go only between printed entries.
        var cur = next as LockFreeLinkedListNode
        while (cur != this@ListHead) {
            if (cur is ListNode) {
                if (first) first = false else append(", ")
                append(cur)
            }
            cur = cur.nextNode
        }
        append("]")
    }

    /**
     * Keeps the inherited toString rather than the getString rendering.
     */
    override fun toString(): String = super.toString()
}
