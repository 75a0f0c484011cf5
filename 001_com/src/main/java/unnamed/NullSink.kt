package unnamed

import java.io.EOFException
import okio.Timeout

/** A sink that keeps no data.  */
private class NullSink : ByteSink2 {
  override fun close() {}

  override fun flush() {}

  override fun timeout(): Timeout = Timeout.NONE

  @Throws(EOFException::class)
  override fun write(source: TextBuffer, byteCount: Long) {
    // Skipping consumes the bytes, so the source drains as if they were written.
    source.skip(byteCount)
  }
}
