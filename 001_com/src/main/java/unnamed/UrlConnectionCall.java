/*
 * Sends an HttpRequest through HttpURLConnection: it sets the method, copies every header value,
 * writes any body, then wraps the connection and its status code in HttpResponse4.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One run of an HttpRequest over HttpURLConnection.
 */
public class UrlConnectionCall {

    public HttpResponse4 execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method);
        // addRequestProperty keeps repeated values, so a header with two values is sent twice
        // rather than overwritten.
        for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            if (request.body.contentType() != null) {
                // setRequestProperty replaces any Content-Type copied from the headers above.
                connection.setRequestProperty("Content-Type", request.body.contentType());
            }
            OutputStream out = connection.getOutputStream();
            // The stream is closed even when writeTo throws, and always before the response code
            // is read.
            try {
                request.body.writeTo(out);
            } finally {
                out.close();
            }
        }
        // getResponseCode sends the request if it has not gone yet and blocks until the status
        // line arrives.
        return new HttpResponse4(connection, connection.getResponseCode());
    }
}
