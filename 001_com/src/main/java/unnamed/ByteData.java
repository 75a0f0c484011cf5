package unnamed;

/**
 * An immutable run of bytes, the value of a bytes field in the push messages (PayloadMessage).
 */
public final class ByteData {
    public static final ByteData DEFAULT = new ByteData(new byte[0]);

    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
