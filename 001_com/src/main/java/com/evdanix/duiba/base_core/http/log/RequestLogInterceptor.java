/*
 * Logs one line before passing the request down the OkHttp chain and one line after. The elapsed
 * time is measured with nanoTime around chain.proceed, so it covers the network call and every
 * later interceptor.
 */
package com.evdanix.duiba.base_core.http.log;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与返回的日志拦截器：请求方法和地址，返回码、耗时和返回内容（只读副本，不消耗原返回体）。
 */
public class RequestLogInterceptor implements Interceptor {

    private static final String TAG = "RequestLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            // The failure is only logged and then rethrown unchanged, so callers still see the
            // original IOException.
            throw e;
        }
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        // peekBody copies at most 1,048,576 bytes into a separate buffer, so the original body
        // stays readable for the caller. A longer body is logged cut off at that length.
        String body = response.body() == null ? "" : response.peekBody(1024 * 1024).string();
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + chainMs + "ms)\n" + body);
        return response;
    }
}
