/*
 * Builds the client for the OPPO push host through ServiceApiFactory. It puts OppoTokenInterceptor
 * on the client for the given helper, and in debug it adds body logging.
 */
package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.network.ServiceApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the OPPO push server client; every request carries the auth token of the given helper.
 */
public class HeytapMobileApiFactory {

    public static HeytapMobileApi create(OppoTokenHelper tokenHelper) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the logger, so the logged request is the one the token interceptor has
        // already handled, since application interceptors run in the order added.
        builder.addInterceptor(new OppoTokenInterceptor(tokenHelper));
        if (PushConstant.INSTANCE.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        return ServiceApiFactory.getInstance().getService(HeytapMobileApi.class, builder.build(), "https://api.push.oppomobile.com/");
    }
}
