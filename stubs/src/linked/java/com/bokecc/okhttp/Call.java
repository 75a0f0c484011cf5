// Stand-in for the CC (bokecc) SDK's repackaged OkHttp call (com.bokecc.okhttp.Call; the SDK's binary is not served
// here): hands on to a served okhttp3.Call, which runs the request off the calling thread and tells the callback.
package com.bokecc.okhttp;

import java.io.IOException;

public final class Call {

    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public Request request() {
        return new Request(call.request());
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
