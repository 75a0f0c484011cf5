// Stand-in for the CC (bokecc) SDK's repackaged OkHttp cache directives (com.bokecc.okhttp.CacheControl; the SDK's
// binary is not served here): a served okhttp3.CacheControl; its String form is the Cache-Control header value.
package com.bokecc.okhttp;

public final class CacheControl {

    final okhttp3.CacheControl cacheControl;

    CacheControl(okhttp3.CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    @Override
    public String toString() {
        return cacheControl.toString();
    }

    public static final class Builder {

        private final okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();

        public Builder noCache() {
            builder.noCache();
            return this;
        }

        public CacheControl build() {
            return new CacheControl(builder.build());
        }
    }
}
