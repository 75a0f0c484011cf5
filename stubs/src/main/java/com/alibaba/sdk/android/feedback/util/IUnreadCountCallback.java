// Stand-in for the Alibaba Bailian feedback SDK's unread callback
// (com.alibaba.sdk.android.feedback.util.IUnreadCountCallback; no registry serves the SDK): the unread reply
// count, or an error.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String message);
}
