package unnamed;

import com.bokecc.okio.BufferedSink;

import java.io.IOException;

/**
 * Wraps an upload body so the listener hears when writing it starts (with its length) and when it has all been
 * written.
 */
public final class ProgressBodyHelper {

    private ProgressBodyHelper() {
    }

    public static RequestBody2 getBodyWithProgress(final RequestBody2 body, final ProgressListener4 listener) {
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long totalSize = contentLength();
                listener.onProgressStart(totalSize);
                body.writeTo(sink);
                listener.onProgressChanged(totalSize, totalSize);
                listener.onProgressFinish();
            }
        };
    }
}
