/*
 * Buffers writes in a byte array borrowed from a MemoryCache, passing them to the wrapped stream
 * in blocks and returning the array to the cache on close. Bytes collect at bufferPos, and the
 * buffer is written out whenever it fills. flush pushes any partial buffer before flushing the
 * wrapped stream.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPoolOutputStream extends OutputStream {
    @NonNull
    private final OutputStream out;
    private int bufferPos;
    private MemoryCache pool;
    private byte[] buffer;

    public BufferedPoolOutputStream(@NonNull OutputStream out, @NonNull MemoryCache pool) {
        this(out, pool, 65536);
    }

    @VisibleForTesting
    BufferedPoolOutputStream(@NonNull OutputStream out, MemoryCache pool, int bufferSize) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(bufferSize, byte[].class);
    }

    /**
     * Writes any latent bytes in the buffer (if there are any) to the wrapped OutputStream.
     */
    private void flushBuffer() throws IOException {
        if (bufferPos > 0) {
            out.write(buffer, 0, bufferPos);
            bufferPos = 0;
        }
    }

    private void maybeFlushBuffer() throws IOException {
        // Flushing as soon as the buffer is full keeps bufferPos below buffer.length after every
        // write, so write(int) always has room for one more byte.
        if (bufferPos == buffer.length) {
            flushBuffer();
        }
    }

    private void release() {
        // The null check turns a second release into a no-op, so the array goes back to the pool
        // only once.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the wrapped stream even when flushing throws; release runs only
        // after both steps succeed.
        try {
            flush();
        } finally {
            out.close();
        }
        release();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    @Override
    public void write(int b) throws IOException {
        buffer[bufferPos++] = (byte) b;
        maybeFlushBuffer();
    }

    @Override
    public void write(@NonNull byte[] bytes) throws IOException {
        write(bytes, 0 /*offset*/, bytes.length /*length*/);
    }

    @Override
    public void write(@NonNull byte[] bytes, int offset, int length) throws IOException {
        int written = 0;
        do {
            int bytesToWrite = length - written;
            int srcOffset = offset + written;
            // A chunk at least a buffer long skips the copy when the buffer is empty: with a
            // 65536-byte buffer, 100000 bytes go straight out. Otherwise the chunk fills the
            // buffer: 70000 bytes into a buffer holding 10 copies 65526, flushes, then buffers the
            // last 4474. A zero length copies nothing.
            if (bufferPos == 0 && bytesToWrite >= buffer.length) {
                out.write(bytes, srcOffset, bytesToWrite);
                return;
            } else {
                int numBytes = Math.min(bytesToWrite, buffer.length - bufferPos);
                System.arraycopy(bytes, srcOffset, buffer, bufferPos, numBytes);
                bufferPos += numBytes;
                written += numBytes;
                maybeFlushBuffer();
            }
        } while (written < length);
    }
}
