/*
 * Declares a reader that exposes a Buffer through buffer() alongside methods for reading numbers,
 * byte strings, byte arrays and text, and for searching ahead for bytes or byte strings. It
 * extends Source and ReadableByteChannel, so one implementation can be passed wherever either is
 * expected. Because it holds no code, buffering, limits and end-of-data behaviour are all left to
 * implementations.
 */
package unnamed;

import com.bokecc.okio.Buffer;
import com.bokecc.okio.ByteString;
import com.bokecc.okio.Options;
import com.bokecc.okio.Timeout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * An implementing class must provide every method declared here, plus any further abstract members
 * of Source and ReadableByteChannel.
 */
public interface BufferedByteSource extends Source, ReadableByteChannel {

    Buffer buffer();

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    long readDecimalLong() throws IOException;

    long readHexadecimalUnsignedLong() throws IOException;

    void skip(long byteCount) throws IOException;

    ByteString readByteString() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    /**
     * These byte-array reads overload the name read alongside the channel's read(ByteBuffer) and
     * Source's read(Buffer, long). Java picks an overload by argument types, so a Buffer with a
     * long count reaches the Source form and a byte array reaches one of these.
     */
    int read(byte[] sink) throws IOException;

    void readFully(byte[] sink) throws IOException;

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    void readFully(Buffer sink, long byteCount) throws IOException;

    long readAll(Sink sink) throws IOException;

    String readUtf8() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    String readUtf8LineStrict() throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    int readUtf8CodePoint() throws IOException;

    String readString(Charset charset) throws IOException;

    String readString(long byteCount, Charset charset) throws IOException;

    long indexOf(byte b) throws IOException;

    long indexOf(byte b, long fromIndex) throws IOException;

    long indexOf(byte b, long fromIndex, long toIndex) throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long indexOf(ByteString bytes, long fromIndex) throws IOException;

    long indexOfElement(ByteString targetBytes) throws IOException;

    long indexOfElement(ByteString targetBytes, long fromIndex) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes, int bytesOffset, int byteCount) throws IOException;

    InputStream inputStream();

    /**
     * Both supertypes bring a close; redeclaring it here gives implementations a single signature
     * that throws IOException.
     */
    @Override
    void close() throws IOException;

    @Override
    Timeout timeout();

    @Override
    long read(Buffer sink, long byteCount) throws IOException;
}
