package unnamed;

import com.meizu.cloud.pushsdk.c.g.a;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A sink of bytes, the base of BufferedSink.
 */
public interface ByteSink extends Closeable, Flushable {

  /**
   * Moves byteCount bytes from source into this sink.
   */
  void write(a source, long byteCount) throws IOException;

  @Override void flush() throws IOException;

  @Override void close() throws IOException;
}
