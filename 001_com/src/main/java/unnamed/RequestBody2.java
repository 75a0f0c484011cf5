/*
 * Abstract request body with factories over a ByteString, a File, a String, a byte array or a
 * slice of one, plus a variant with a String media type that builds a FormRequestBody. Each
 * anonymous body reports its media type and length and writes its bytes to an okio BufferedSink on
 * demand. Subclasses that do not override contentLength report -1.
 */
package unnamed;

import com.bokecc.okio.BufferedSink;
import com.bokecc.okio.ByteString;
import com.bokecc.okio.Okio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public abstract class RequestBody2 {

    /**
     * The body keeps the ByteString and writes all of it on every writeTo call.
     */
    public static RequestBody2 create(final MediaType contentType, final ByteString content) {
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                return content.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        };
    }


    public static RequestBody2 create(final MediaType contentType, final File content) {
        if (content == null) throw new NullPointerException("content == null");

        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is read from the file on each call, so it follows the file's current
                // size.
                return content.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A fresh Source per call lets the body be written more than once, and the finally
                // block closes it even when writeAll throws.
                Source source = null;
                try {
                    source = Okio.source(content);
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * With no media type, the text is encoded as UTF-8 and the type stays null. A type without a
     * charset also gets UTF-8 and is reparsed with the charset appended, so "text/plain" becomes
     * "text/plain; charset=utf-8".
     */
    public static RequestBody2 create(MediaType contentType, String content) {
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Util.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    public static RequestBody2 create(final MediaType contentType, final byte[] content) {
        return create(contentType, content, 0, content.length);
    }

    public static RequestBody2 create(final MediaType contentType, final byte[] content,
                                      final int offset, final int byteCount) {
        if (content == null) throw new NullPointerException("content == null");

        // The slice is checked against the array length before the body is built. The array is
        // captured by reference, so later changes to it change what is written.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Reports the slice size, not the array size: a 10-byte array with offset 2 and
                // count 5 gives 5 and writes bytes 2 through 6.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    public long contentLength() throws IOException {
        return -1;
    }


    public abstract MediaType contentType();


    public abstract void writeTo(BufferedSink sink) throws IOException;

    /**
     * A null array fails with "content == null" before FormRequestBody is created.
     */
    public static RequestBody2 create(String mediaType, byte[] content) throws Exception {
        Objects.requireNonNull(content, "content == null");
        return new FormRequestBody(mediaType, content);
    }

}
