// Stand-in for Meizu push (com.meizu.cloud.pushsdk.c.b.a, a shrunk name): the error of the SDK's networking copy in
// `unnamed` (RequestExecutor, ApiHttpExecutor): a failed connection, or a server answer with a status of 400 or more,
// which carries that status code. It names the copy's response type, so it is compiled with the app.
package com.meizu.cloud.pushsdk.c.b;

import unnamed.HttpResponse4;

public class a extends Exception {
    private HttpResponse4 response;
    private int errorCode;

    public a() {
    }

    public a(HttpResponse4 response) {
        this.response = response;
    }

    public a(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
