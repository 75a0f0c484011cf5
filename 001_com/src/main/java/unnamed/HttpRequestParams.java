package unnamed;

import java.util.Map;

/**
 * A request for HttpClientUtil: the URL, the method (2 is POST, anything else GET), for a POST whether the
 * parameters go as JSON (0) or as a form, and the parameters.
 */
public class HttpRequestParams {

    private String url;
    private int method;
    private int postType;
    private Map<String, Object> params;

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public int getPostType() {
        return postType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
