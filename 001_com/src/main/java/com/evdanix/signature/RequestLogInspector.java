/*
 * OkHttp interceptor that logs each call through xlog. It logs the URL, and for non-GET requests
 * whose body is neither absent nor multipart it adds '?' and the body text. It then logs the
 * response code and the response body decoded as UTF-8. Reading the response body consumes it, so
 * the bytes are wrapped in a fresh ResponseBody on the response that is returned.
 */
package com.evdanix.signature;

import com.tencent.mars.xlog.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestLogInspector implements Interceptor {

    public RequestLogInspector() {
    }

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        StringBuilder stringBuilder = new StringBuilder();

        String method = request.method().toUpperCase();
        if(requestBody == null||requestBody instanceof MultipartBody||method.contains("GET")){
            stringBuilder.append(request.url().toString());
        }else{
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            stringBuilder.append(request.url().toString()).append("?").append(buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // The replacement body carries its own length, so the old Content-Encoding and
        // Content-Length headers are removed so they cannot disagree with it.
        Headers headers = response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
        byte[] bodyBytes = response.body().bytes();
        String newDecode = new String(bodyBytes, "UTF-8");
        response=response.newBuilder()
                .body( ResponseBody.create( response.body().contentType(), bodyBytes))
                .headers(headers).build();
        stringBuilder.append("\nresponse:").append(response.code()).append(" content:").append(newDecode);
        Log.d("RequestLogInspector", stringBuilder.toString());
        return response;
    }
}
