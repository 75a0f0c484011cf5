// Stand-in for Alibaba Baichuan feedback (com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
// not served here): the unread feedback count, or an error.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String message);
}
