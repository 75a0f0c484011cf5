// Stand-in for the LeCloud SDK's BaseCallback (com.lecloud.base.net.BaseCallback; the SDK's binary is not served here): the callback of one
// request, which also holds the request's URL and response body, and gets the parsed result or the error.
package com.lecloud.base.net;

import com.lecloud.base.net.json.ResultJson;
import com.lecloud.volley.VolleyError;

public abstract class BaseCallback<T> extends BaseHttpData {

    public abstract void onSuccess(ResultJson<T> result);

    public abstract void onFail(VolleyError error);
}
