// Stand-in for the CC (bokecc) SDK's repackaged OkHttp request (com.bokecc.okhttp.Request; the SDK's binary is
// not served here): hands on to a served okhttp3.Request for its method, URL and scheme. Its Builder takes the
// project's renamed request body (unnamed.RequestBody2), so it lives with the app.
package com.bokecc.okhttp;

import com.bokecc.okio.BufferedSink;

import java.io.IOException;

import unnamed.MediaType;
import unnamed.RequestBody2;

public class Request {

    final okhttp3.Request request;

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

    @Override
    public String toString() {
        return request.toString();
    }

    public static class Builder {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder post(FormBody body) {
            builder.post(body.body);
            return this;
        }

        public Builder post(final RequestBody2 body) {
            builder.post(new okhttp3.RequestBody() {
                @Override
                public okhttp3.MediaType contentType() {
                    MediaType contentType = body.contentType();
                    return contentType == null ? null : okhttp3.MediaType.parse(contentType.toString());
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(okio.BufferedSink sink) throws IOException {
                    body.writeTo(new BufferedSink(sink));
                }
            });
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
