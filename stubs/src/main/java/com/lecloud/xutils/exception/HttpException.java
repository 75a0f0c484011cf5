// Stand-in for the LeCloud SDK's HttpException (com.lecloud.xutils.exception.HttpException, the SDK's copy of xUtils; the SDK's binary is
// not served here): why an HTTP request failed.
package com.lecloud.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
