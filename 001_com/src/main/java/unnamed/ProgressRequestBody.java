/*
 * The wrapper reports the wrapped body's type and length unchanged. writeTo hands the wrapped body
 * a filter stream that forwards each chunk to the real output and then counts it.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends another body unchanged and tells the listener the bytes written so far and the total.
 */
public class ProgressRequestBody extends HttpRequestBody {
    private final HttpRequestBody body;
    private final UploadProgressListener listener;

    public ProgressRequestBody(HttpRequestBody body, UploadProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public String contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // The total is read once before writing, so every progress report carries the same value.
        final long total = contentLength();
        body.writeTo(new FilterOutputStream(out) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // This writes to the underlying stream directly instead of calling super.write,
                // which would split the chunk into per-byte write(int) calls that loop back here.
                out.write(b, off, len);
                written += len;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }

            @Override
            public void write(int b) throws IOException {
                // Single bytes go through the array path so they are counted too.
                write(new byte[]{(byte) b}, 0, 1);
            }
        });
    }
}
