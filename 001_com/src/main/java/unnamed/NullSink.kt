/*
 * Okio sink that discards writes by skipping byteCount bytes from the source. It throws
 * EOFException if fewer bytes remain.
 */
package unnamed

import java.io.EOFException
import okio.Buffer
import okio.Sink
import okio.Timeout

/** A sink that keeps no data.  */
private class NullSink : Sink {
  override fun close() {}

  override fun flush() {}

  override fun timeout(): Timeout = Timeout.NONE

  @Throws(EOFException::class)
  override fun write(source: Buffer, byteCount: Long) {
    source.skip(byteCount)
  }
}
