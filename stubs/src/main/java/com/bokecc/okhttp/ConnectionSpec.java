// Stand-in for the CC (bokecc) SDK's repackaged OkHttp connection spec (com.bokecc.okhttp.ConnectionSpec; the SDK's
// binary is not served here): hands on to a served okhttp3.ConnectionSpec. The shrunk constants are the three
// specs the callers list: f the modern TLS spec, g the compatible TLS spec and h cleartext.
package com.bokecc.okhttp;

public final class ConnectionSpec {

    public static final ConnectionSpec f = new ConnectionSpec(okhttp3.ConnectionSpec.MODERN_TLS);
    public static final ConnectionSpec g = new ConnectionSpec(okhttp3.ConnectionSpec.COMPATIBLE_TLS);
    public static final ConnectionSpec h = new ConnectionSpec(okhttp3.ConnectionSpec.CLEARTEXT);

    final okhttp3.ConnectionSpec spec;

    ConnectionSpec(okhttp3.ConnectionSpec spec) {
        this.spec = spec;
    }

    public static final class Builder {

        private final okhttp3.ConnectionSpec.Builder builder;

        public Builder(ConnectionSpec connectionSpec) {
            this.builder = new okhttp3.ConnectionSpec.Builder(connectionSpec.spec);
        }

        public Builder tlsVersions(TlsVersion... tlsVersions) {
            okhttp3.TlsVersion[] versions = new okhttp3.TlsVersion[tlsVersions.length];
            for (int i = 0; i < tlsVersions.length; i++) {
                versions[i] = okhttp3.TlsVersion.valueOf(tlsVersions[i].name());
            }
            builder.tlsVersions(versions);
            return this;
        }

        public ConnectionSpec build() {
            return new ConnectionSpec(builder.build());
        }
    }
}
