/*
 * Wraps a fixed byte array as a request body: each contentType call parses the stored type string
 * again, and the body's length and written bytes both cover the whole array.
 */
package unnamed;

import com.bokecc.okio.BufferedSink;

import java.io.IOException;

/**
 * A request body of the given bytes, sent with the given content type.
 */
public class FormRequestBody extends RequestBody2 {

    private final String mediaType;
    private final byte[] content;

    public FormRequestBody(String mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public long contentLength() {
        // Must equal what writeTo writes, all bytes from offset 0, or the declared length and the
        // sent body disagree.
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, 0, content.length);
    }
}
