/*
 * Reads bytes ahead in the upstream buffer without consuming them, and tracks its own position.
 * The Suppress annotation allows access to okio's internal Segment and head fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import okio.Buffer
import okio.BufferedSource
import okio.Segment
import okio.Source
import okio.Timeout

import java.io.IOException

class PeekSource(private val upstream: BufferedSource) : Source {
    private val buffer: Buffer = upstream.buffer
    private var head: Segment? = buffer.head
    /**
     * -1 marks that no head segment existed at construction.
     */
    private var headPos = if (head !== null) head!!.pos else -1
    private var closed: Boolean = false

    private var position: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        // Fails once the upstream buffer was consumed since the last read
        check(head === null || head === this.buffer.head && headPos == this.buffer.head!!.pos) {
            "Peek source is invalid because upstream source was used"
        }
        if (byteCount == 0L) return 0L
        // Asks upstream for at least one byte past the peeked position, and returns -1 when none
        // exists.
        if (!upstream.request(position + 1)) return -1L

        // Captures the head lazily when the buffer was empty at construction.
        if (head === null && this.buffer.head !== null) {
            head = this.buffer.head
            headPos = this.buffer.head!!.pos
        }

        // For example, with position 3, a buffer size of 10 and a byteCount of 100, 7 bytes are
        // copied.
        val toCopy = minOf(byteCount, this.buffer.size - position)
        buffer.copyTo(sink, position, toCopy)
        position += toCopy

        return toCopy
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }

    override fun close() {
        // Only flags this peek as closed, and upstream stays open.
        closed = true
    }

}
