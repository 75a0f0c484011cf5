/*
 * Declares a Closeable reader that fills an okio Buffer and exposes its Timeout.
 */
package unnamed

import okio.Timeout

import java.io.Closeable
import java.io.IOException
import okio.Buffer

interface ByteSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
