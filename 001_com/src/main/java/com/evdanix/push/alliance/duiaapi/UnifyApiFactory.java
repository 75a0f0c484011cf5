/*
 * Builds a UnifyApi client for a named environment, adding full body logging only in debug mode.
 */
package com.evdanix.push.alliance.duiaapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.network.ServiceApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class UnifyApiFactory {
    public static UnifyApi create(String env) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (PushConstant.INSTANCE.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        String apiHost;
        // "test" and "rdtest" select the two non-production hosts. Any other value, including
        // null, falls back to the HTTPS production host.
        if ("test".equals(env)) {
            apiHost = "http://unify.test.example/";
        } else if ("rdtest".equals(env)) {
            apiHost = "http://unify.rd.example/";
        } else {
            apiHost = "https://unify.example/";
        }
        // A new OkHttpClient is built on every create call, and ServiceApiFactory combines it with
        // the host into the Retrofit service.
        return  ServiceApiFactory.getInstance().getService(UnifyApi.class, builder.build(), apiHost);
    }
}
