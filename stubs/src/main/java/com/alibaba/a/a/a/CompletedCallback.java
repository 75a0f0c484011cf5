// Stand-in for the Alibaba Cloud OSS SDK: the callback the OSS client c_2 reports an object download to (the
// object's content on success, the error on failure); the project's PatchDownloadListener implements it.
package com.alibaba.a.a.a;

import com.alibaba.a.a.a.d.a_2;

import java.io.InputStream;

public interface CompletedCallback {

    void onSuccess(a_2 request, InputStream content);

    void onFailure(a_2 request, Exception error);
}
