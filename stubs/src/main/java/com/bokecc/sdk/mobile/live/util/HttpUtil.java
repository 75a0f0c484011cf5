// Stand-in for the CC (bokecc) live SDK's HTTP helpers (com.bokecc.sdk.mobile.live.util.HttpUtil; the SDK's
// binary is not served here): URL-encoded query strings, the scheme fix-up of a URL, the user agent, and the
// log level switch (nothing is logged here).
package com.bokecc.sdk.mobile.live.util;

import android.os.Build;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    public enum HttpLogLevel {
        GENERAL,
        DETAIL
    }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.GENERAL;

    public static String createQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    /** A protocol-relative URL ("//host/...") gets "https:" or "http:" in front; others are kept. */
    public static String getUrl(String url, boolean isHttp) {
        if (url != null && url.startsWith("//")) {
            return (isHttp ? "http:" : "https:") + url;
        }
        return url;
    }

    public static String getUserAgent() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
