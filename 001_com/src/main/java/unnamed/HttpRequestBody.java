package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body an HttpRequest sends: its content type, its length (-1 when unknown) and its bytes.
 */
public abstract class HttpRequestBody {
    public abstract String contentType();

    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
