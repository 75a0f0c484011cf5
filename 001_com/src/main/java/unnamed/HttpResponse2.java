/*
 * Holds one HTTP result: a body string, headers keyed by name with multiple values each, and a
 * status code, all set once in the constructor.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class HttpResponse2 {

    private int statusCode;
    private String body;
    private Map<String, List<String>> headers;

    /**
     * The parameters come in the order body, headers, then status code, which differs from the
     * field order.
     */
    public HttpResponse2(String body, Map<String, List<String>> headers, int statusCode) {
        this.body = body;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
