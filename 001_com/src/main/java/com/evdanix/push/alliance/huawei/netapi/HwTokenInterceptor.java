/*
 * OkHttp interceptor that adds an Authorization header to each request. It takes the token from
 * HwTokenHelper and fetches a new one synchronously when the stored token is expired or missing.
 */
package com.evdanix.push.alliance.huawei.netapi;

import android.text.TextUtils;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.huawei.beans.AuthTokenBean;
import com.tencent.mars.xlog.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HwTokenInterceptor implements Interceptor {

    private final HwTokenHelper tokenHelper;

    public HwTokenInterceptor(HwTokenHelper tokenHelper ) {
        this.tokenHelper = tokenHelper;
    }

    /**
     * Token choice: if the token is expired, a blocking fetch; otherwise the stored token; if that
     * still gives null, one more blocking fetch. If every attempt gives null, the request goes out
     * without the header.
     */
    private Request rebuildRequest(Request request) {
        RequestBody body = request.body();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), body);
        AuthTokenBean authTokenBean = null;
        if (tokenHelper.isTokenExpired()) {
            authTokenBean = tokenHelper.syncRequestToken();
        } else {
            authTokenBean = tokenHelper.getAuthTokenBean();
        }
        if (authTokenBean == null) {
            authTokenBean = tokenHelper.syncRequestToken();
        }
        if (PushConstant.INSTANCE.isDebug()) {
            Log.e("PushAlliance", "request bean=" + authTokenBean);
        }
        if (authTokenBean != null) {
            // token_type falls back to Bearer when empty, so an access token abc gives "Bearer
            // abc".
            builder.addHeader("Authorization", (TextUtils.isEmpty(authTokenBean.getToken_type()) ? "Bearer" : authTokenBean.getToken_type()) + " " + authTokenBean.getAccess_token());
        }
        return builder.build();
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        return chain.proceed(rebuildRequest(chain.request()));
    }
}
