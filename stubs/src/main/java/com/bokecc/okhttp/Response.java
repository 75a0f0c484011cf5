// Stand-in for the CC (bokecc) SDK's repackaged OkHttp response (com.bokecc.okhttp.Response; the SDK's binary is not
// served here): hands on to a served okhttp3.Response for its status, message, body and header changes.
package com.bokecc.okhttp;

import okhttp3.ResponseBody;

public class Response {

    final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String message() {
        return response.message();
    }

    public ResponseBody body() {
        return response.body();
    }

    public Builder newBuilder() {
        return new Builder(response.newBuilder());
    }

    public static final class Builder {

        private final okhttp3.Response.Builder builder;

        Builder(okhttp3.Response.Builder builder) {
            this.builder = builder;
        }

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public Response build() {
            return new Response(builder.build());
        }
    }
}
