/*
 * Adds a millisecond timestamp and a SHA-256 signature to outgoing requests. intercept routes each
 * request through rebuildRequest; the POST and GET rebuilds put the timestamp, the app secret and
 * request parameters into a map, sign it with SignUtils.signBySHA256, and write timestamp and sign
 * back into the form body, JSON body or query string. Other methods, multipart bodies and
 * unrecognised POST bodies pass through unchanged.
 */
package com.evdanix.push.alliance.network;

import com.evdanix.push.alliance.utils.SignUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    /**
     * Put into every signing map and passed as the signing key; it is never written into the
     * request itself.
     */
    private String appSecret;

    public SignInterceptor(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * post请求和get请求重新构建url
     */
    private Request rebuildRequest(Request oldRequest) {
        Request newRequest;
        if ("POST".equals(oldRequest.method())) {
            newRequest = rebuildPostRequest(oldRequest);
        } else if ("GET".equals(oldRequest.method())) {
            newRequest = rebuildGetRequest(oldRequest);
        } else {
            newRequest = oldRequest;
        }
        return newRequest;
    }

    /**
     * Serialises the body into a buffer and decodes it as UTF-8.
     */
    private String getParamContent(RequestBody requestBody) throws IOException {
        Buffer textBuffer = new Buffer();
        requestBody.writeTo(textBuffer);
        return textBuffer.readUtf8();
    }

    private void printResponse(Response response) {
        try {
            Charset UTF8 = StandardCharsets.UTF_8;
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            InputStreamReader isr = new InputStreamReader(responseBody.byteStream(), UTF8);
            BufferedReader br = new BufferedReader(isr);
            br.readLine();
            while (br.readLine() != null) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Request rebuildPostRequest(Request oldRequest) {
        Map<String, String> dataMap = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        dataMap.put("timestamp", String.valueOf(timestamp));
        dataMap.put("appSecret", appSecret);
        RequestBody oldRequestBody = oldRequest.body();
        // "application/json; charset=utf-8" gives "JSON", matched by contains below; a body with
        // no content type gives "" and, unless it is a form, is sent unchanged.
        String contentType = oldRequestBody.contentType() != null ? oldRequestBody.contentType().subtype().toUpperCase() : "";
        RequestBody newRequestBody;
        if (oldRequestBody instanceof FormBody) {
            FormBody.Builder newFormBuilder = new FormBody.Builder();
            // The new form starts with timestamp, then copies every old field in order; fields
            // also go into the map, where a repeated name keeps its last value.
            newFormBuilder.add("timestamp", String.valueOf(timestamp));
            FormBody oldFormBody = (FormBody) oldRequest.body();
            int oldBodySize = oldFormBody == null ? 0 : oldFormBody.size();
            for (int i = 0; i < oldBodySize; i++) {
                newFormBuilder.add(oldFormBody.name(i), oldFormBody.value(i));
                dataMap.put(oldFormBody.name(i), oldFormBody.value(i));
            }
            // A null sign leaves the form without a sign field.
            String sign = SignUtils.signBySHA256(dataMap, appSecret);
            if (sign != null) {
                newFormBuilder.add("sign", sign);
            }
            newRequestBody = newFormBuilder.build();
        } else if (oldRequestBody instanceof MultipartBody) {
            //不要对上传文件的参数进行添加
            newRequestBody = oldRequestBody;
        } else if (contentType.contains("JSON")) {
            try {
                String json = "";
                JSONObject jsonObject;
                // A zero length gives an empty object; an unknown length (-1) is still read.
                if (oldRequestBody.contentLength() == 0) {
                    jsonObject = new JSONObject();
                } else {
                    json = getParamContent(oldRequestBody);
                    jsonObject = new JSONObject(json);
                }
                // Numeric in the JSON, but a string in the signing map.
                jsonObject.put("timestamp", timestamp);
                // The map here holds only timestamp and secret, so the sign covers those two and
                // not the JSON fields.
                String sign = SignUtils.signBySHA256(dataMap, appSecret);
                if (sign != null) {
                    jsonObject.put("sign", sign);
                }
                newRequestBody = RequestBody.create(oldRequestBody.contentType(), jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                newRequestBody = oldRequestBody;
            }
        } else {
            newRequestBody = oldRequestBody;
        }

        // Only the body changes; headers and URL carry over.
        return oldRequest
                .newBuilder()
                .method(oldRequest.method(), newRequestBody)
                .build();
    }

    private Request rebuildGetRequest(Request oldRequest) {
        Map<String, String> dataMap = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        dataMap.put("timestamp", String.valueOf(timestamp));
        dataMap.put("appSecret", appSecret);
        HttpUrl oldHttpUrl = oldRequest.url();
        Set<String> parameters = oldHttpUrl.queryParameterNames();
        for (String parameter : parameters) {
            List<String> getData = oldHttpUrl.queryParameterValues(parameter);
            dataMap.put(parameter, getData != null && getData.size() > 0 ? getData.get(0) : null);
        }

        StringBuilder newUrl = new StringBuilder(oldRequest.url().toString());
        // The timestamp starts a query string or follows the existing one; the first value of each
        // parameter feeds the sign.
        newUrl.append(oldHttpUrl.query() == null ? "?" : "&").append("timestamp=").append(timestamp);
        String sign = SignUtils.signBySHA256(dataMap, appSecret);
        if (sign != null) {
            newUrl.append("&sign=").append(sign);
        }

        return oldRequest
                .newBuilder()
                .url(newUrl.toString())
                .build();
    }

    /**
     * Holds this instance's lock across chain.proceed, so requests through one interceptor are
     * rebuilt and sent one at a time.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        //重新计算参数
        Request request = rebuildRequest(chain.request());
        Response response = chain.proceed(request);
        return response;
    }
}
