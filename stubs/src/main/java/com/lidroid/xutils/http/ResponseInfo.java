// Stand-in for xUtils 2 (com.lidroid.xutils.http.ResponseInfo): the result of a finished
// HttpUtils request (the body text, or the downloaded file) and its HTTP status.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
