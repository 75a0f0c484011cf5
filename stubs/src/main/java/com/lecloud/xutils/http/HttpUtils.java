// Stand-in for the LeCloud SDK's HttpUtils (com.lecloud.xutils.http.HttpUtils, the SDK's copy of xUtils; the SDK's binary is not served
// here): sends a request through the served OkHttp and tells the callback on the main thread: onSuccess with the status code and the body
// as text for a 2xx answer, onFailure otherwise. A POST sends the params' body fields form-encoded; a GET sends none.
package com.lecloud.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.callback.RequestCallBack;
import com.lecloud.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private long soTimeout = 15000;

    private long connectTimeout = 15000;

    /** Read timeout in milliseconds. */
    public void configSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    /** Connect timeout in milliseconds. */
    public void configTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.bodyParams.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            request.post(body.build());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text = response.body() == null ? null : response.body().string();
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(new ResponseInfo<T>(code, (T) text));
                        } else {
                            callBack.onFailure(new HttpException("HTTP " + code, null), text);
                        }
                    }
                });
            }
        });
    }
}
