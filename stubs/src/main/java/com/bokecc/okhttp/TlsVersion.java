// Stand-in for the CC (bokecc) SDK's repackaged OkHttp TLS version (com.bokecc.okhttp.TlsVersion; the SDK's binary
// is not served here): the versions a connection spec allows, each the served okhttp3.TlsVersion of that name.
package com.bokecc.okhttp;

public enum TlsVersion {
    TLS_1_2, TLS_1_1, TLS_1_0, SSL_3_0
}
