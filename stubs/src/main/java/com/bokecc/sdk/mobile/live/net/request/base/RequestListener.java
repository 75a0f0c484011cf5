// Stand-in for the CC (bokecc) live SDK's request listener (com.bokecc.sdk.mobile.live.net.request.base.RequestListener;
// the SDK's binary is not served here): told the parsed result, or the failure code and message.
package com.bokecc.sdk.mobile.live.net.request.base;

public interface RequestListener<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
