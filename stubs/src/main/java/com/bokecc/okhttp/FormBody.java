// Stand-in for the CC (bokecc) SDK's repackaged OkHttp form body (com.bokecc.okhttp.FormBody; the SDK's binary is not
// served here): the url-encoded form fields of a POST, held as a served okhttp3.FormBody.
package com.bokecc.okhttp;

public final class FormBody {

    final okhttp3.FormBody body;

    FormBody(okhttp3.FormBody body) {
        this.body = body;
    }

    public static final class Builder {

        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.build());
        }
    }
}
