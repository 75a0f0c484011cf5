// Stand-in for Xiaomi MiPush (com.xiaomi.push.a, an obfuscated name that no published release has): reads the
// protocol-buffer wire format of the push messages in `unnamed` (PushMessage, PushMessage2, PushMessage3,
// PayloadMessage, PageQueryRequest) from a byte array. In `stubs/src/linked` because a_7() returns the app's
// unnamed.ByteData. Malformed input raises IllegalArgumentException, as the callers declare no checked exception.
package com.xiaomi.push;

import java.nio.charset.StandardCharsets;

import unnamed.ByteData;

public class a {

    private final byte[] buffer;
    private int position;

    public a(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * The next field tag (field number << 3 | wire type), or 0 at the end of the input.
     */
    public int a_5() {
        if (position >= buffer.length) {
            return 0;
        }
        return (int) readVarint();
    }

    /** An int32 field. */
    public int b_4() {
        return (int) readVarint();
    }

    /** A uint32 field. */
    public int c() {
        return (int) readVarint();
    }

    /** An int64 field. */
    public long b_5() {
        return readVarint();
    }

    /** A uint64 field. */
    public long a_6() {
        return readVarint();
    }

    /** A bool field. */
    public boolean a_11() {
        return readVarint() != 0;
    }

    /** A string field (UTF-8). */
    public String a_8() {
        return new String(readLengthDelimited(), StandardCharsets.UTF_8);
    }

    /** A bytes field. */
    public ByteData a_7() {
        return new ByteData(readLengthDelimited());
    }

    /**
     * Skips the value of a field with this tag; false for an end-group tag or an unknown wire type.
     */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip((int) readVarint());
                return true;
            case 5:
                skip(4);
                return true;
            default:
                return false;
        }
    }

    private long readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= buffer.length) {
                throw new IllegalArgumentException("truncated message");
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalArgumentException("malformed varint");
    }

    private byte[] readLengthDelimited() {
        int length = (int) readVarint();
        int start = position;
        skip(length);
        byte[] bytes = new byte[length];
        System.arraycopy(buffer, start, bytes, 0, length);
        return bytes;
    }

    private void skip(int length) {
        if (length < 0 || length > buffer.length - position) {
            throw new IllegalArgumentException("truncated message");
        }
        position += length;
    }
}
