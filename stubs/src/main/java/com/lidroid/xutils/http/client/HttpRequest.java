// Stand-in for xUtils 2 (com.lidroid.xutils.http.client.HttpRequest): only the HTTP method names
// that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
