@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import okio.Segment

/**
 * A collection of unused segments. This pool is a stack
 * (implemented as a linked list). Access to it is guarded by a lock.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    const val MAX_SIZE = 64 * 1024L // 64 KiB.

    /** Singly-linked list of segments.  */
    var next: Segment? = null

    /** Total bytes in this pool.  */
    var byteCount: Long = 0

    fun take(): Segment {
        synchronized(this) {
            val result = next
            if (result !== null) {
                next = result.next
                // Unlinked before it is returned, so a taken segment passes the recycle check.
                result.next = null
                // Every pooled segment counts as 8192 bytes, so MAX_SIZE of 65536 holds at most 8
                // segments.
                byteCount -= 8192L
                return result
            }
        }
        return Segment() // Pool is empty.
    }

    fun recycle(segment: Segment) {
        // Only detached segments may enter, or the rest of their list would join the stack.
        require(segment.next === null && segment.prev === null) { "Failed requirement." }
        if (segment.shared) return // This segment cannot be recycled.
        synchronized(this) {
            if (byteCount + 8192 > MAX_SIZE) return // Pool is full.
            byteCount += 8192L
            segment.next = next
            // Reset so a segment taken later starts empty.
            segment.pos = 0
            segment.limit = 0
            next = segment
        }
    }
}
