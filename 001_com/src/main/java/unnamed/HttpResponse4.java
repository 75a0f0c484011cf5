package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer to an HttpRequest: its status code and its body, read from the connection (the error
 * stream for statuses of 400 and more). close() ends the connection.
 */
public class HttpResponse4 {
    private final HttpURLConnection connection;
    private final int code;

    HttpResponse4(HttpURLConnection connection, int code) {
        this.connection = connection;
        this.code = code;
    }

    public int code() {
        return code;
    }

    public InputStream byteStream() throws IOException {
        return code >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
