/*
 * Builds the client for the same OPPO host as HeytapMobileApiFactory. Here the first interceptor
 * is OppoSignInterceptor, given the app key and master secret. In debug, body logging follows it.
 */
package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.network.ServiceApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the OPPO push server's auth client; every request is signed with the app key and master secret.
 */
public class OppoMobileApiFactory {

    public static OppoMobileApi create(String appKey, String appMasterSecret) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added ahead of the logger, so the logged request is the one after the sign interceptor
        // has run; the key and secret are held by that interceptor.
        builder.addInterceptor(new OppoSignInterceptor(appKey, appMasterSecret));
        if (PushConstant.INSTANCE.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        return ServiceApiFactory.getInstance().getService(OppoMobileApi.class, builder.build(), "https://api.push.oppomobile.com/");
    }
}
