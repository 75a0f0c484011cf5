// Stand-in for the CC (bokecc) SDK's repackaged OkHttp request (com.bokecc.okhttp.Request; the SDK's binary is
// not served here): hands on to a served okhttp3.Request for its method, URL and scheme.
package com.bokecc.okhttp;

public class Request {

    private final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    public String method() {
        return request.method();
    }

    public HttpUrl url() {
        return new HttpUrl(request.url());
    }

    public boolean isHttps() {
        return request.isHttps();
    }
}
