/*
 * Buffered byte stream that splits input into UTF-8 lines ending in CR, LF or CRLF, while still
 * allowing raw reads. readLine scans the internal buffer from a mark up to pos. If a line ends on
 * a CR and the next byte is not checked at once, skipLf is set so that the next read or readLine
 * can drop a following LF. Seeing such an LF in readLine switches on crlfMode.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jetty.util.StringUtil;

public class LineBreakInputStream extends BufferedInputStream {

    boolean skipLf;

    boolean crlfMode;

    public LineBreakInputStream(InputStream input) {
        super(input);
    }

    public LineBreakInputStream(InputStream input, int size) {
        super(input, size);
    }

    @Override
    public synchronized int read() throws IOException {

        int c = super.read();
        if (skipLf) {
            skipLf = false;
            if (crlfMode && c == '\n') {
                c = super.read();
            }
        }
        return c;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        // A pending CR is resolved here: in crlfMode a leading LF is discarded before filling the
        // caller's buffer.
        if (skipLf && length > 0) {
            skipLf = false;
            if (crlfMode) {
                int first = super.read();
                if (first == -1) {
                    return -1;
                }
                if (first != '\n') {
                    buffer[offset] = (byte) (0x000000ff & first);
                    int rest = super.read(buffer, offset + 1, length - 1);
                    return rest == -1 ? 1 : rest + 1;
                }
            }
        }

        return super.read(buffer, offset, length);

    }

    public String readLine() throws IOException {

        // Marking with the whole buffer size keeps the line inside buf; a line longer than the
        // buffer clears markpos, which triggers the IOException below.
        mark(buf.length);
        while (true) {
            int b = super.read();
            int mark = markpos;
            if (mark < 0)
                throw new IOException("Buffer size exceeded: no line terminator");
            if (b == -1) {
                markpos = -1;
                if (pos > mark) {
                    return new String(buf, mark, pos - mark, StringUtil.__UTF8_CHARSET);
                }
                return null;
            }
            if (b == '\r') {
                // In crlfMode an LF that is already buffered is consumed now. Otherwise, or when
                // the CR was the last buffered byte, skipLf defers the check to the next call.
                int localPos = pos;
                if (crlfMode && localPos < count) {
                    if (buf[pos] == '\n') {
                        pos++;
                    }
                } else {
                    skipLf = true;
                }
                markpos = -1;
                return new String(buf, mark, localPos - mark - 1, StringUtil.__UTF8_CHARSET);
            } else if (b == '\n') {
                if (skipLf) {
                    skipLf = false;
                    crlfMode = true;
                    // This LF completes a CRLF split across calls, so the line start moves past it
                    // and scanning continues.
                    mark++;
                    markpos = mark;
                } else {
                    markpos = -1;
                    return new String(buf, mark, pos - mark - 1, StringUtil.__UTF8_CHARSET);
                }
            }
        }
    }
}
