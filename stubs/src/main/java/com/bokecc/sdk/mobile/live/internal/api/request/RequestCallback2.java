// Stand-in for the CC (bokecc) live SDK's request callback (com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2,
// the type LiveApiRequest keeps; the SDK's binary is not served here): told the parsed result, or the failure code
// and message.
package com.bokecc.sdk.mobile.live.internal.api.request;

public interface RequestCallback2<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
