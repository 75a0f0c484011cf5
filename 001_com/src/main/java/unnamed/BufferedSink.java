/*
 * Extends ByteSink with buffered write methods for raw bytes, byte ranges, byte strings, UTF-8
 * text and decimal longs. The byte, range, byte-string, UTF-8 and decimal writers return the sink
 * so calls can be chained, and buffer returns an object of type a.
 */
package unnamed;

import com.meizu.cloud.pushsdk.c.g.a;
import com.meizu.cloud.pushsdk.c.g.e;

import java.io.IOException;

public interface BufferedSink
  extends ByteSink
{
  @Override
  void write(a source, long byteCount)
    throws IOException;
  
  a buffer();
  
  @Override
  void close()
    throws IOException;
  
  @Override
  void flush()
    throws IOException;
  
  BufferedSink write(byte[] source)
    throws IOException;
  
  long writeAll(PushByteSource source)
    throws IOException;
  
  BufferedSink writeByteString(e byteString)
    throws IOException;
  
  BufferedSink writeDecimalLong(long value)
    throws IOException;
  
  BufferedSink writeRange(byte[] source, int offset, int byteCount)
    throws IOException;
  
  BufferedSink writeUtf8(String string)
    throws IOException;
}
