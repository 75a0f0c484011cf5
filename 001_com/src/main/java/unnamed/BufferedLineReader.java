package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 按行读取 UTF-8 文本的缓冲输入流读取器。
 * 行以 '\n' 或 "\r\n" 结尾；到达流末尾时抛出 EOFException。
 */
public final class BufferedLineReader implements Closeable {
    private final Charset charset;
    private final InputStream stream;

    private byte[] buffer;
    private int bufferPos;
    private int bufferLimit;

    /**
     * 初始化行读取器.
     *
     * @param stream 源字节流
     * @param charset 要读取的字符集（仅支持 UTF-8）
     */
    public BufferedLineReader(InputStream stream, Charset charset) {
        this(stream, charset, (byte) 0);
    }

    private BufferedLineReader(InputStream stream, Charset charset, byte ignore) {
        if (stream == null || charset == null) {
            // Throwing null raises NullPointerException.
            throw null;
        }
        // Scanning raw bytes for '\n' and '\r' works because in UTF-8 those bytes never occur
        // inside a multi-byte character.
        if (!charset.equals(TraceCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    private void fillBuffer() throws IOException {
        // End of stream throws EOFException, so a last line without '\n' is never returned.
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferLimit = read;
    }

    /**
     * 以字符串形式读取文本行
     *
     * @return 从输入流读取的行。
     * @throws IOException
     */
    public final String readLine() throws IOException {
        // Locking on the stream serializes readLine with close.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }

            // Read ahead for fast line cutout
            for (int i = bufferPos; i != bufferLimit; ++i) {
                switch (buffer[i]) {
                    case '\n':
                        int lineStart = bufferPos;
                        // A '\r' just before '\n' is dropped: for "ab\r\n" at 0..3, i=3,
                        // lineEnd=2, so the line is "ab". A '\n' at bufferPos gives an empty line.
                        int lineEnd = (i != bufferPos) ? (i - 1) : i;
                        if (buffer[lineEnd] != '\r') {
                            lineEnd = i;
                        }
                        // The fast path works only when the whole line already sits in the buffer.
                        String result = new String(buffer, lineStart, lineEnd - lineStart, charset.name());
                        bufferPos = i + 1;
                        return result;
                }
            }

            // Read data by small chunks if fast approach fails
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLimit - bufferPos + 80) {
                // Trim trailing CR
                @Override
                public String toString() {
                    int start = 0;
                    // The '\r' may have ended an earlier chunk, so it is trimmed only once the
                    // whole line has been gathered.
                    int end = (count > 0 && buf[count - 1] == '\r') ? (count - 1) : count;
                    try {
                        return new String(buf, start, end, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // Should not happen as charset is always supported
                        throw new AssertionError(e);
                    }
                }
            };

            // Lines longer than the 8192-byte buffer build up in out across refills.
            do {
                // Write to buffering output stream what left
                out.write(buffer, bufferPos, bufferLimit - bufferPos);

                // Force buffer to be replaced by invalidating old one
                bufferLimit = -1;
                fillBuffer();

                // Conventionally, search for newline in chunks
                for (int i = bufferPos; i != bufferLimit; ++i) {
                    switch (buffer[i]) {
                        case '\n':
                            // Up to newline
                            if (i != bufferPos) {
                                out.write(buffer, bufferPos, i - bufferPos);
                            }

                            // Next time continue from character next to '\n'
                            bufferPos = i + 1;
                            return out.toString();
                    }
                }
            } while (true);
        }
    }

    /**
     * 关闭输入流并丢弃所有系统资源。
     *
     * @throws IOException
     */
    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            // A second close does nothing; readLine after close throws IOException.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

}
