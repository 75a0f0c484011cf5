// Stand-in for Xiaomi MiPush (com.xiaomi.push.c, an obfuscated name that no published release has): writes the
// protocol-buffer wire format of the push messages in `unnamed` to a stream, and its static methods give the
// encoded size of one field. In `stubs/src/linked` because it takes the app's unnamed.ByteData.
package com.xiaomi.push;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.ByteData;

public class c {

    private final OutputStream out;

    public c(OutputStream out) {
        this.out = out;
    }

    /** An int32 field. */
    public void a_7(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** A uint32 field. */
    public void b_5(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value & 0xffffffffL);
    }

    /** A uint64 field. */
    public void a_8(int field, long value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** An int64 field. */
    public void b_6(int field, long value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** A bool field. */
    public void a_12(int field, boolean value) throws IOException {
        writeTag(field, 0);
        writeVarint(value ? 1 : 0);
    }

    /** A string field (UTF-8). */
    public void a_10(int field, String value) throws IOException {
        writeTag(field, 2);
        writeBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    /** A bytes field. */
    public void a_9(int field, ByteData value) throws IOException {
        writeTag(field, 2);
        writeBytes(value.toByteArray());
    }

    /** Size of an int32 field. */
    public static int a(int field, int value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of a uint32 field. */
    public static int b(int field, int value) {
        return tagSize(field) + varintSize(value & 0xffffffffL);
    }

    /** Size of an int64 field. */
    public static int a(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of a uint64 field. */
    public static int b(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of a bool field. */
    public static int a(int field, boolean value) {
        return tagSize(field) + 1;
    }

    /** Size of a string field. */
    public static int a(int field, String value) {
        return tagSize(field) + a(value);
    }

    /** Size of a bytes field. */
    public static int a(int field, ByteData value) {
        return tagSize(field) + varintSize(value.size()) + value.size();
    }

    /** Size of a string without its tag: length prefix and UTF-8 bytes. */
    public static int a(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize(length) + length;
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeBytes(byte[] bytes) throws IOException {
        writeVarint(bytes.length);
        out.write(bytes);
    }
}
