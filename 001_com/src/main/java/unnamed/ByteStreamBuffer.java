/*
 * Declares a byte buffer type that keeps every operation of Jetty's Buffer and adds access to its
 * storage as a java.nio ByteBuffer. Reads advance a get index, writes advance a put index, and the
 * readable content lies between the two. A mark records a position that reset and sliceFromMark
 * return to. The interface holds no state of its own; implementations keep the indexes and
 * storage.
 */
package unnamed;


import org.eclipse.jetty.io.Buffer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Byte-backed Buffer that can also expose its storage as a java.nio ByteBuffer. The
 * redeclared methods keep the Buffer contract.
 */
public interface ByteStreamBuffer extends Buffer {
    @Override
    byte[] array();

    @Override
    byte[] asArray();

    @Override
    Buffer asImmutableBuffer();

    @Override
    Buffer asMutableBuffer();

    @Override
    Buffer asNonVolatileBuffer();

    @Override
    Buffer asReadOnlyBuffer();

    @Override
    Buffer buffer();

    @Override
    int capacity();

    @Override
    void clear();

    @Override
    void compact();

    @Override
    boolean equalsIgnoreCase(Buffer other);

    @Override
    byte get();

    @Override
    int get(byte[] bytes, int offset, int length);

    @Override
    Buffer get(int length);

    ByteBuffer getByteBuffer();

    @Override
    int getIndex();

    @Override
    boolean hasContent();

    boolean isDirect();

    @Override
    boolean isImmutable();

    @Override
    boolean isReadOnly();

    @Override
    boolean isVolatile();

    /**
     * In Jetty's contract this is putIndex minus getIndex; for example, get index 3 and put index
     * 10 give 7 readable bytes.
     */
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
    Buffer peek(int index, int length);

    @Override
    int poke(int index, Buffer source);

    /**
     * poke writes at an absolute index and leaves putIndex where it is, unlike put, which writes
     * at putIndex and advances it.
     */
    @Override
    int poke(int index, byte[] bytes, int offset, int length);

    @Override
    void poke(int index, byte value);

    @Override
    int put(Buffer source);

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
    Buffer slice();

    @Override
    Buffer sliceFromMark();

    @Override
    Buffer sliceFromMark(int length);

    /**
     * This is capacity minus putIndex, so capacity 16 with put index 10 leaves room for 6 bytes
     * until compact() reclaims consumed ones.
     */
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
