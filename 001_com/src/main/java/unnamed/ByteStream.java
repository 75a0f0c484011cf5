package unnamed;

/**
 * A stream of bytes that is written at one end and read at the other.
 */
public abstract class ByteStream {
    /** Reads up to size bytes into buffer at offset; returns how many were read. */
    public abstract int read(byte[] buffer, int offset, int size);

    public abstract void write(byte[] buffer, int offset, int size);
}
