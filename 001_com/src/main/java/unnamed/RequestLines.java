/*
 * Builds an HTTP/1.1 request line of the form method, target and version from an OkHttp Request.
 * The target is the full URL or just the encoded path and query, depending on the proxy type.
 */
package unnamed;

import com.bokecc.okhttp.HttpUrl;
import com.bokecc.okhttp.Request;

import java.net.Proxy;

public final class RequestLines {
    private RequestLines() {
    }

    public static String get(Request request, Proxy.Type proxyType) {
        StringBuilder result = new StringBuilder();
        result.append(request.method());
        result.append(' ');

        if (includeAuthorityInRequestLine(request, proxyType)) {
            result.append(request.url());
        } else {
            result.append(requestPath(request.url()));
        }

        result.append(" HTTP/1.1");
        return result.toString();
    }

    private static boolean includeAuthorityInRequestLine(
            Request request, Proxy.Type proxyType) {
        // Absolute form is used only for plain HTTP through an HTTP proxy: "GET" plus the full URL
        // there, and "GET /a?b=1 HTTP/1.1" for HTTPS, direct or SOCKS.
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // With a null query the path is returned alone, so no trailing "?" appears.
        return query != null ? (path + '?' + query) : path;
    }
}
