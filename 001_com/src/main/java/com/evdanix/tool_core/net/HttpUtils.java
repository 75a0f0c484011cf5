/*
 * Builds a signing OkHttpClient by copying NoSignHttpUtils' client and putting RequestInspector at
 * the front of its interceptors, and computes an MD5 signature over request parameters.
 */
package com.evdanix.tool_core.net;

import com.evdanix.signature.MD5;
import com.evdanix.signature.RequestInspector;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

/**
 * 带签名的网络请求：OkHttpClient 在 NoSignHttpUtils 的基础上先给每个请求签名（RequestInspector）。
 */
public class HttpUtils {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = NoSignHttpUtils.getOkHttp().newBuilder();
        // Index 0 makes it run before every interceptor already on the copied client.
        builder.interceptors().add(0, new RequestInspector());
        return builder.build();
    }

    /**
     * 参数的签名：按 key 排序拼成 k1=v1&k2=v2，接上签名密钥后取 MD5
     */
    public static String getSignture(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap sorts by key, so {b=2, a=1} becomes a=1&b=2 before the key is appended; an
        // empty map hashes the key alone.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.GetMD5Code(builder.append(SIGN_KEY).toString());
    }
}
