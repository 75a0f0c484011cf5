/*
 * Combines okio's Sink with NIO's WritableByteChannel into one buffered writing contract. Most
 * writers return a BufferedByteSink so that calls can be chained, and they accept raw arrays,
 * array ranges, ByteStrings, strings in UTF-8 or another charset, single code points, and
 * fixed-width, decimal and hexadecimal numbers. The buffer is exposed both as a property and
 * through a deprecated function.
 */
package unnamed

import okio.ByteString
import okio.Timeout
import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel
import java.nio.charset.Charset
import okio.Buffer

interface BufferedByteSink : okio.Sink, WritableByteChannel {
    @Throws(IOException::class)
    fun write(source: ByteArray) : BufferedByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int) : BufferedByteSink

    /**
     * Overrides okio.Sink and returns Unit, so unlike the other writers it cannot be chained.
     */
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long)

    /**
     * Takes input from this package's ByteSource rather than an okio Source.
     */
    @Throws(IOException::class)
    fun write(source: ByteSource, byteCount: Long) : BufferedByteSink

    @Throws(IOException::class)
    fun write(byteString: ByteString) : BufferedByteSink

    @Throws(IOException::class)
    override fun flush()

    /**
     * close is declared by both okio.Sink and WritableByteChannel, so one implementation serves
     * both.
     */
    @Throws(IOException::class)
    override fun close()

    override fun timeout(): Timeout


    @Throws(IOException::class)
    fun writeUtf8(string: String) : BufferedByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeUtf8CodePoint(codePoint: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeString(string: String, charset: Charset): BufferedByteSink

    @Throws(IOException::class)
    fun writeString(string: String, beginIndex: Int, endIndex: Int, charset: Charset): BufferedByteSink

    @Deprecated(level = DeprecationLevel.WARNING, message = "moved to val: use getBuffer() instead",
            replaceWith = ReplaceWith(expression = "buffer"))
    /**
     * Deprecated only as a warning, with the replacement pointing to the buffer property declared
     * below.
     */
    fun buffer(): Buffer

    val buffer: Buffer

    @Throws(IOException::class)
    fun emit(): BufferedByteSink

    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedByteSink

    fun outputStream(): OutputStream

    @Throws(IOException::class)
    fun writeByte(b: Int) : BufferedByteSink

    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeShortLe(s: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeIntLe(i: Int): BufferedByteSink
    @Throws(IOException::class)
    fun writeLong(v: Long): BufferedByteSink
    @Throws(IOException::class)
    fun writeLongLe(v: Long): BufferedByteSink
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedByteSink
    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): BufferedByteSink

    /**
     * Returns a Long instead of the sink, so it ends any chain of calls.
     */
    @Throws(IOException::class)
    fun writeAll(source: ByteSource): Long
}
