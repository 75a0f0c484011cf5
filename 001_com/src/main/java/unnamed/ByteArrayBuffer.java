package unnamed;

import java.util.Arrays;

/**
 * A byte array that grows as bytes are written to its end.
 */
public class ByteArrayBuffer {
    private byte[] bytes;
    private int length;

    public ByteArrayBuffer(int capacity) {
        bytes = new byte[Math.max(capacity, 1)];
    }

    public void write(byte[] buffer, int offset, int size) {
        if (length + size > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + size));
        }
        System.arraycopy(buffer, offset, bytes, length, size);
        length += size;
    }

    /** The backing array; its first length() bytes are the ones written. */
    public byte[] array() {
        return bytes;
    }

    public int length() {
        return length;
    }

    public int size() {
        return length;
    }
}
