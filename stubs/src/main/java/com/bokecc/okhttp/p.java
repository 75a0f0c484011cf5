// Stand-in for the CC (bokecc) SDK's OkHttp copy under its shrunk response name (com.bokecc.okhttp.p), the response
// the tree's unnamed.HttpCall's execute() returns: it is the copy's Response.
package com.bokecc.okhttp;

public class p extends Response {

    p(okhttp3.Response response) {
        super(response);
    }
}
