// Stand-in for the CC (bokecc) SDK's OkHttp copy under its shrunk request name (com.bokecc.okhttp.o), the request
// the tree's unnamed.HttpCall hands out: it is the copy's Request (which lives with the app).
package com.bokecc.okhttp;

public class o extends Request {

    public o(okhttp3.Request request) {
        super(request);
    }
}
