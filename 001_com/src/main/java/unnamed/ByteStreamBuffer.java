package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Byte-backed StreamBuffer that can also expose its storage as a java.nio ByteBuffer. The
 * redeclared methods keep the StreamBuffer contract.
 */
public interface ByteStreamBuffer extends StreamBuffer {
    @Override
    byte[] array();

    @Override
    byte[] asArray();

    @Override
    StreamBuffer asImmutableBuffer();

    @Override
    StreamBuffer asMutableBuffer();

    @Override
    StreamBuffer asNonVolatileBuffer();

    @Override
    StreamBuffer asReadOnlyBuffer();

    @Override
    StreamBuffer buffer();

    @Override
    int capacity();

    @Override
    void clear();

    @Override
    void compact();

    @Override
    boolean equalsIgnoreCase(StreamBuffer other);

    @Override
    byte get();

    @Override
    int get(byte[] bytes, int offset, int length);

    @Override
    StreamBuffer get(int length);

    /**
     * Gives access to the underlying ByteBuffer, so callers can work with it directly through
     * java.nio.
     */
    ByteBuffer getByteBuffer();

    @Override
    int getIndex();

    @Override
    boolean hasContent();

    /**
     * Tells callers whether the ByteBuffer from getByteBuffer is direct, so they can choose the
     * matching java.nio path.
     */
    boolean isDirect();

    @Override
    boolean isImmutable();

    @Override
    boolean isReadOnly();

    @Override
    boolean isVolatile();

    @Override
    int length();

    @Override
    void mark();

    @Override
    void mark(int offset);

    @Override
    int markIndex();

    @Override
    byte peek();

    @Override
    byte peek(int index);

    @Override
    int peek(int index, byte[] bytes, int offset, int length);

    @Override
    StreamBuffer peek(int index, int length);

    @Override
    int poke(int index, StreamBuffer source);

    @Override
    int poke(int index, byte[] bytes, int offset, int length);

    @Override
    void poke(int index, byte value);

    @Override
    int put(StreamBuffer source);

    @Override
    int put(byte[] bytes);

    @Override
    int put(byte[] bytes, int offset, int length);

    @Override
    void put(byte value);

    @Override
    int putIndex();

    @Override
    int readFrom(InputStream inputStream, int max) throws IOException;

    @Override
    void reset();

    @Override
    void setGetIndex(int index);

    @Override
    void setMarkIndex(int index);

    @Override
    void setPutIndex(int index);

    @Override
    int skip(int count);

    @Override
    StreamBuffer slice();

    @Override
    StreamBuffer sliceFromMark();

    @Override
    StreamBuffer sliceFromMark(int length);

    @Override
    int space();

    @Override
    String toDetailString();

    @Override
    String toString(String charsetName);

    @Override
    String toString(Charset charset);

    @Override
    void writeTo(OutputStream outputStream) throws IOException;
}
