/*
 * OkHttp interceptor that adds an auth_token header to each request, with the token supplied by
 * OppoTokenHelper. When the 1-day expiry check fails it fetches a token with a blocking call;
 * otherwise it uses the cached token.
 */
package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.oppo.beans.AuthTokenBean;
import com.tencent.mars.xlog.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Descri : OppoToken请求拦截处理
 */
public class OppoTokenInterceptor implements Interceptor {

    private final OppoTokenHelper tokenHelper;

    public OppoTokenInterceptor(OppoTokenHelper tokenHelper) {
        this.tokenHelper = tokenHelper;
    }

    private Request rebuildRequest(Request request) {
        RequestBody body = request.body();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), body);
        AuthTokenBean authTokenBean = null;
        if (tokenHelper.isTokenExpired()){
            authTokenBean = tokenHelper.syncRequestToken();
        } else {
            authTokenBean = tokenHelper.getAuthTokenBean();
        }
        // A second blocking fetch covers a missing cached token, so if the first fetch for an
        // expired token fails, the token is requested twice.
        if (authTokenBean == null){
            authTokenBean = tokenHelper.syncRequestToken();
        }
        if (PushConstant.INSTANCE.isDebug()){
            Log.e("PushAlliance","request bean=" + authTokenBean);
        }
        // Without a non-empty token the request is still sent, just with no auth_token header.
        if (authTokenBean != null && authTokenBean.getAuth_token() != null && authTokenBean.getAuth_token().length() != 0){
            builder.addHeader("auth_token", authTokenBean.getAuth_token());
        }
        return builder.build();
    }

    /**
     * The lock also covers chain.proceed, so one interceptor instance handles one request,
     * including any token fetch, at a time.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = rebuildRequest(request);
        return chain.proceed(request);
    }
}
