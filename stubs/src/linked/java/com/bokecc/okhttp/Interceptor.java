// Stand-in for the CC (bokecc) SDK's repackaged OkHttp interceptor (com.bokecc.okhttp.Interceptor; the SDK's binary
// is not served here): sees a request on its way through the chain and returns the response, maybe changed.
package com.bokecc.okhttp;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        Response proceed(Request request) throws IOException;
    }
}
