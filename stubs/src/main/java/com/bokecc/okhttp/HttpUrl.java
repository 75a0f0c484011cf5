// Stand-in for the CC (bokecc) SDK's repackaged OkHttp URL (com.bokecc.okhttp.HttpUrl; the SDK's binary is not
// served here): hands on to a served okhttp3.HttpUrl for its encoded path and query; its String form is the URL.
package com.bokecc.okhttp;

public class HttpUrl {

    private final okhttp3.HttpUrl url;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public String encodedPath() {
        return url.encodedPath();
    }

    public String encodedQuery() {
        return url.encodedQuery();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
