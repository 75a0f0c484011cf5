// Stand-in for the LeCloud SDK's HttpRequest (com.lecloud.xutils.http.client.HttpRequest, the SDK's copy of xUtils; the SDK's binary is not
// served here): only its list of HTTP methods.
package com.lecloud.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
