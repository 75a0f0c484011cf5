// Stand-in for the LeCloud SDK's ResponseInfo (com.lecloud.xutils.http.ResponseInfo, the SDK's copy of xUtils; the SDK's binary is not
// served here): a successful response's status code and its body.
package com.lecloud.xutils.http;

public class ResponseInfo<T> {

    public final int statusCode;

    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
