/*
 * Abstract driver for chunked byte-stream transforms. process wraps the input in a
 * PushbackInputStream and calls onStart. It then loops: it asks readFrameLength for a frame size,
 * feeds that frame to processChunk in pieces of at most getChunkSize bytes, and calls onFrameEnd.
 * The loop has no normal exit and stops only when a hook or processChunk throws
 * StreamEndException, after which onEnd runs and process returns. Any other IOException propagates
 * and skips onEnd. transform feeds a string through process in memory and returns the output
 * bytes.
 */
package duia.cmic.sso.sdk.h.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class StreamCodec
{
  protected abstract int getChunkSize();
  
  protected abstract int getFrameLength();
  
  /**
   * Copies up to paramInt2 bytes, one read() at a time, into the array starting at offset
   * paramInt1. It returns -1 only when the stream is already at its end before the first byte.
   * Otherwise it returns the count read, which is short if the stream ends early: asking for 5
   * with 3 bytes left returns 3.
   */
  protected int readBytes(InputStream paramInputStream, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws IOException
  {
    for (int i = 0; i < paramInt2; i++)
    {
      int k = paramInputStream.read();
      if (k == -1) {
        return i == 0 ? -1 : i;
      }
      paramArrayOfByte[(i + paramInt1)] = ((byte)k);
    }
    return paramInt2;
  }
  
  protected int readFrameLength(PushbackInputStream paramPushbackInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    // The default ignores both streams and returns the fixed getFrameLength(); a subclass can
    // override it to take each frame's size from the input.
    return getFrameLength();
  }
  
  public void process(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    PushbackInputStream localPushbackInputStream = new PushbackInputStream(paramInputStream);
    onStart(localPushbackInputStream, paramOutputStream);
    try
    {
      // runs until a subclass signals the end of input with StreamEndException
      for (;;)
      {
        int j = readFrameLength(localPushbackInputStream, paramOutputStream);
        int i;
        // Full chunks are sent while a whole chunk still fits before j, and the last call gets the
        // remainder. With chunk size 4 and frame 10, the calls get 4, 4, then 10-8=2. With frame 8
        // they get 4, then 4, because 4+4==8.
        for (i = 0; getChunkSize() + i < j; i += getChunkSize()) {
          processChunk(localPushbackInputStream, paramOutputStream, getChunkSize());
        }
        processChunk(localPushbackInputStream, paramOutputStream, getChunkSize() + i == j ? getChunkSize() : j - i);
        onFrameEnd(localPushbackInputStream, paramOutputStream);
      }
    }
    catch (StreamEndException localStreamEndException)
    {
      onEnd(localPushbackInputStream, paramOutputStream);
    }
  }
  
  protected abstract void processChunk(PushbackInputStream paramPushbackInputStream, OutputStream paramOutputStream, int paramInt)
    throws IOException;
  
  protected void onEnd(PushbackInputStream paramPushbackInputStream, OutputStream paramOutputStream)
    throws IOException
  {}
  
  protected void onFrameEnd(PushbackInputStream paramPushbackInputStream, OutputStream paramOutputStream)
    throws IOException
  {}
  
  protected void onStart(PushbackInputStream paramPushbackInputStream, OutputStream paramOutputStream)
    throws IOException
  {}
  
  public byte[] transform(String paramString)
    throws IOException
  {
    byte[] arrayOfByte = new byte[paramString.length()];
    // This deprecated String.getBytes overload keeps only the low 8 bits of each char, so each
    // character maps to exactly one byte.
    paramString.getBytes(0, paramString.length(), arrayOfByte, 0);
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    process(localByteArrayInputStream, localByteArrayOutputStream);
    return localByteArrayOutputStream.toByteArray();
  }
  
}
