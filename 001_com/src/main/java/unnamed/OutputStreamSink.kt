/*
 * Okio Sink that copies bytes from a Buffer into an OutputStream, one segment at a time, consuming
 * them from the source. flush and close go straight to the stream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package unnamed

import java.io.OutputStream
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * 将数据写入OutputStream的Sink。
 */
internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {

    override fun close() {
        out.close()
    }

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "sink($out)"


    override fun write(source: Buffer, byteCount: Long) {
        Util.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The deadline is checked before each chunk, not during a blocking stream write.
            timeout.throwIfReached()
            val head = source.head ?: throw NullPointerException()
            // Copies at most the head segment's readable bytes. For example, writing 10 bytes when
            // the head holds 6 copies 6, pops that segment, then copies 4 from the next.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            // Size shrinks per chunk, so the Buffer stays consistent if a later chunk throws.
            source.size = source.size - toCopy

            // 当前段已全部写出，移出并回收
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }
}
