/*
 * Holds one request of the push SDK's networking and turns its response into text. ApiHttpExecutor
 * reads the url, method, headers and body from it and stores each run's call back into it.
 * parseResponse wraps the response body, as text, in an ApiRequestResult. Builder makes a plain
 * request from a path, params and a header map, leaving the method and type at zero. The four
 * nested subclasses only add constructors, and TripleRequest also keeps a tag and a base URL.
 */
package unnamed;

import com.meizu.cloud.pushsdk.c.a.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One request of the push SDK's networking: its url, method code (0 GET, 1 POST, 2 PUT, 3 DELETE,
 * 4 HEAD, 5 PATCH), request type (0 default, 1 saved to dirPath/fileName, 2 multipart body) and
 * the call of its latest run. RequestExecutor sends it.
 */
public class ApiRequest {
    private String url;
    private int method;
    private int requestType;
    private e responseType;
    private String userAgent;
    private ApiRequestHeaders headers;
    private Map<String, Object> params;
    private HttpRequestBody requestBody;
    private HttpRequestBody multiPartRequestBody;
    private String dirPath;
    private String fileName;
    private UploadProgressListener uploadProgressListener;
    private UrlConnectionCall call;

    public ApiRequest(String url) {
        this.url = url;
    }

    public int getRequestType() {
        return requestType;
    }

    public e getResponseType() {
        return responseType;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public ApiRequestHeaders getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public HttpRequestBody getRequestBody() {
        return requestBody;
    }

    public HttpRequestBody getMultiPartRequestBody() {
        return multiPartRequestBody;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public UploadProgressListener getUploadProgressListener() {
        return uploadProgressListener;
    }

    public UrlConnectionCall getCall() {
        return call;
    }

    public void setCall(UrlConnectionCall call) {
        this.call = call;
    }

    /**
     * The body of a successful response, read as text.
     */
    public ApiRequestResult parseResponse(HttpResponse4 response) throws IOException {
        // The whole body is read into memory in 8 KB chunks until read returns -1. Decoding as
        // UTF-8 happens only after all bytes are collected, so a multi-byte character split across
        // two chunks still decodes correctly.
        InputStream in = response.byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // An empty body gives an empty string result, not null.
        return new ApiRequestResult<>(out.toString("UTF-8"));
    }

    /**
     * A request for a path with its params and headers.
     */
    public static class Builder {
        private String path;
        private Map<String, Object> params;
        private Map<String, String> headers;

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder header(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * The path is used as the URL; method stays 0 (GET) and requestType stays 0 because no
         * builder step sets them.
         */
        public ApiRequest build() {
            ApiRequest request = new ApiRequest(path);
            // The params map is shared, not copied, so later changes by the caller show up in the
            // request.
            request.params = params;
            // Without a header map the request keeps null headers, and addHeaders then sets only
            // the User-Agent; a given map is copied, in order, into an ApiRequestHeaders.
            if (headers != null) {
                request.headers = new ApiRequestHeaders(headers);
            }
            return request;
        }
    }

    public static class SingleRequest extends ApiRequest {
        public SingleRequest(String url) {
            super(url);
        }
    }

    public static class FirstRequest extends ApiRequest {
        public FirstRequest(String url) {
            super(url);
        }
    }

    public static class SecondRequest extends ApiRequest {
        public SecondRequest(String url) {
            super(url);
        }
    }

    public static class TripleRequest extends ApiRequest {
        final String tag;
        final String baseUrl;

        public TripleRequest(String url, String tag, String baseUrl) {
            super(url);
            this.tag = tag;
            this.baseUrl = baseUrl;
        }
    }
}
