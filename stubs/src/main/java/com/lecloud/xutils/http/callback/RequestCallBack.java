// Stand-in for the LeCloud SDK's RequestCallBack (com.lecloud.xutils.http.callback.RequestCallBack, the SDK's copy of xUtils; the SDK's
// binary is not served here): hears on the main thread how a request sent by HttpUtils ended.
package com.lecloud.xutils.http.callback;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
