package unnamed

import okio.Timeout

import java.io.Closeable
import java.io.IOException

interface ByteSource : Closeable {
    /**
     * Implementations such as PeekSource return -1 when no more bytes are available.
     */
    @Throws(IOException::class)
    fun read(sink: TextBuffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
