package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * {@link OutputStream} backed by a {@link SessionOutput}.
 */
public class SessionOutputStream extends OutputStream {
    private boolean closed;
    private final SessionOutput outputBuffer;

    /**
     * Creates a new output stream to write data to the session output buffer.
     *
     * @param buffer {@link SessionOutput} for this stream.
     */
    public SessionOutputStream(final SessionOutput buffer) {
        super();
        this.closed = false;
        this.outputBuffer = ArgUtils.notNull(buffer, "Session output buffer");
    }

    /**
     * Writes data to the underlying session buffer.
     *
     * @param b The data.
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void write(final byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    /**
     * Writes data to the underlying session buffer.
     *
     * @param b   The data.
     * @param off Offset into the byte array.
     * @param len Number of bytes.
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        this.outputBuffer.write(b, off, len);
    }

    /**
     * Writes byte to the underlying session buffer.
     *
     * @param b The byte.
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void write(final int b) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        this.outputBuffer.write(b);
    }

    /**
     * Flushes this output stream and forces any buffered output bytes to be
     * written out.
     *
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void flush() throws IOException {
        this.outputBuffer.flush();
    }

    /**
     * Flushes and closes this stream.
     *
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            this.outputBuffer.flush();
        }
    }
}
