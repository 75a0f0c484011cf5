package com.evdanix.xntongji;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Appends a registration track value to every request sent through this OkHttp interceptor.
 */
public class RegisterInterceptor implements Interceptor {
    private Context context;

    public RegisterInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String track = XnTongjiUtils.createRegisterTrack(context, "rfinish");
        Request request = chain.request();
        // With no track the request goes out unchanged; this also covers the null returned when no
        // app type is stored.
        if (TextUtils.isEmpty(track)) {
            return chain.proceed(request);
        }
        RequestBody oldBody = request.body();
        Request.Builder requestBuilder;
        Buffer buffer = new Buffer();
        // Copies the whole body into the buffer; a request with no body skips the copy and gets
        // the track in its URL.
        if (oldBody != null) {
            oldBody.writeTo(buffer);
        }
        if (oldBody instanceof FormBody) {
            String oldData = buffer.readUtf8();
            String newData;
            // Avoids a doubled separator such as "a=1&&track=" when the form already ends with
            // "&".
            if (oldData.endsWith("&")) {//需要判断是不是最后一个字符是不是&
                newData = oldData + "track=";
            } else {
                newData = oldData + "&track=";
            }
            newData = newData + track;
            RequestBody newBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                    newData);
            requestBuilder = request.newBuilder().method(request.method(), newBody);
        } else {
            // Non-form bodies carry the track in the URL instead; "?" starts the query string
            // when the URL has none yet, otherwise "&" is used.
            String url = request.url() + (request.url().query() == null ? "?" : "&") + "track=" + track;
            requestBuilder = request.newBuilder().method(request.method(), oldBody).url(url);
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
