/*
 * Contract for writing single bytes, byte ranges and text lines to a session output, with flush
 * and transfer metrics; every write may throw IOException.
 */
package unnamed;

import com.hd.http.util.CharArrayBuffer;

import java.io.IOException;

public interface SessionOutput {
    void write(int i)
            throws IOException;

    void write(byte[] b)
            throws IOException;

    void write(byte[] b, int off, int len)
            throws IOException;

    void flush()
            throws IOException;

    void writeLine(CharArrayBuffer buffer)
            throws IOException;

    void writeLine(String s)
            throws IOException;

    TransferProgress getMetrics();
}
