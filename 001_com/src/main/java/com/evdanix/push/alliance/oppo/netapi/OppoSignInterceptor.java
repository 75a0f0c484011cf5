/*
 * OkHttp interceptor that replaces each outgoing request's body with a form of timestamp, app_key
 * and sign. It keeps the request's method, URL and headers, and drops any original body.
 */
package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.utils.SignUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Descri : OppoSign请求拦截处理
 */
public class OppoSignInterceptor implements Interceptor {

    private final String appKey;
    private final String appMasterSecret;

    public OppoSignInterceptor(String appKey, String appMasterSecret) {
        this.appKey = appKey;
        this.appMasterSecret = appMasterSecret;
    }

    private Request rebuildRequest(Request request) {
        // The same millisecond timestamp goes into the form and into the sign computation, so the
        // two values always match.
        long timestamp = System.currentTimeMillis();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("timestamp", String.valueOf(timestamp));
        builder.add("app_key", appKey);
        //计算sign值并添加到参数中
        String sign = SignUtils.oppoAuthSign(appKey,String.valueOf(timestamp),appMasterSecret);
        // When SignUtils returns null, the form is sent without a sign field instead of failing.
        if (sign != null){
            builder.add("sign",sign);
        }

        FormBody formBody = builder.build();
        return request.newBuilder().method(request.method(), formBody).build();
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = rebuildRequest(request);
        return chain.proceed(request);
    }
}
