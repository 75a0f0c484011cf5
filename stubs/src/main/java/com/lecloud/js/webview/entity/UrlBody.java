// Stand-in for the LeCloud SDK's UrlBody (com.lecloud.js.webview.entity.UrlBody; the SDK's binary is not served here): one request of a
// LeJsHttp job: its address, method ("GET" or "POST"), query or form parameters, body, number of tries and timeout in milliseconds.
package com.lecloud.js.webview.entity;

import java.util.Map;

public class UrlBody {

    public final String url;

    public final String method;

    public final Map<String, String> params;

    public final String body;

    public final int tryTimes;

    public final int timeout;

    /**
     * @param type the SDK's last value; the stand-in has no use for it
     */
    public UrlBody(String url, String method, Map<String, String> params, String body, int tryTimes, int timeout, int type) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.body = body;
        this.tryTimes = tryTimes;
        this.timeout = timeout;
    }
}
