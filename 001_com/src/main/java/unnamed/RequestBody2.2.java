package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public abstract class RequestBody2 {
    public abstract String contentType();

    public long contentLength() {
        // -1 marks an unknown length.
        return -1;
    }

    public abstract void writeTo(OutputStream sink) throws IOException;

    public static RequestBody2 create(String mediaType, byte[] content) throws Exception {
        // Fails fast with "content == null"; a null mediaType is not checked here.
        Objects.requireNonNull(content, "content == null");
        return new FormRequestBody(mediaType, content);
    }
}
