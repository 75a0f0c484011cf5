/*
 * Builds the client for the HMS push host through ServiceApiFactory. It puts HwTokenInterceptor on
 * the OkHttp client for the given helper, and in debug it adds body logging.
 */
package com.evdanix.push.alliance.huawei.netapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.network.ServiceApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the HMS push server client; every request carries the access token of the given helper.
 */
public class HwPushApiFactory {

    public static HwPushApi create(HwTokenHelper tokenHelper) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees the request
        // after HwTokenInterceptor has handled it.
        builder.addInterceptor(new HwTokenInterceptor(tokenHelper));
        if (PushConstant.INSTANCE.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        return ServiceApiFactory.getInstance().getService(HwPushApi.class, builder.build(), "https://push-api.cloud.huawei.com/");
    }
}
