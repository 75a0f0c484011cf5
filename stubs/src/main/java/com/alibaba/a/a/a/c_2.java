// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.a.a.a.c_2, a shrunk name): the OSS client for an endpoint
// and credentials, whose a(...) downloads an object. The OSS service is not reachable from this build, so every
// download is reported to the callback as failed at once.
package com.alibaba.a.a.a;

import android.content.Context;

import com.alibaba.a.a.a.b.a.f_2;
import com.alibaba.a.a.a.d.a_2;

import java.io.IOException;

public class c_2 {

    private final Context context;
    private final String endpoint;
    private final f_2 credentialProvider;

    public c_2(Context context, String endpoint, f_2 credentialProvider) {
        this.context = context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    public void a(a_2 request, CompletedCallback callback) {
        callback.onFailure(request, new IOException("OSS is not available: " + endpoint + "/" + request.getObjectKey()));
    }
}
