/*
 * Builds the client for the HMS OAuth2 login host through ServiceApiFactory. Unlike
 * HwPushApiFactory, it adds no token interceptor; in debug it logs whole request and response
 * bodies.
 */
package com.evdanix.push.alliance.huawei.netapi;

import com.evdanix.push.alliance.PushConstant;
import com.evdanix.push.alliance.network.ServiceApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the HMS OAuth2 token service client.
 */
public class HwAuthenApiFactory {

    public static HwAuthenApi create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (PushConstant.INSTANCE.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        return ServiceApiFactory.getInstance().getService(HwAuthenApi.class, builder.build(), "https://oauth-login.cloud.huawei.com/");
    }
}
