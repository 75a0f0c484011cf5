/*
 * Builds Retrofit service proxies for a base URL, using the unsigned OkHttp client from
 * NoSignHttpUtils, Gson conversion and RxJava2 call adapters. Only the Retrofit for the default
 * domain is cached in a static map. Any other base URL gets a new Retrofit on every call. Lookup
 * and creation happen while holding the ServiceGenerator class lock.
 */
package com.evdanix.notice.utils.net;

import com.evdanix.tool_core.net.NoSignHttpUtils;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiUrls;

/**
 * 描述：不带签名的retrofit
 */

public class NoServiceGenerator {
    private NoServiceGenerator() {
    }
    /**
     * 旧域名
     */
    private static final String DOMAIN_OLD = ApiUrls.apiURL();

    /**
     * Keyed by base URL. It holds at most one entry, the DOMAIN_OLD one, because that is the only
     * key ever put.
     */
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();

    public static <T> T getOldService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_OLD, serviceClass);
    }

    /**
     * Uses the same domain and cached Retrofit as getOldService.
     */
    public static <T> T getPayService(final Class<T> serviceClass) {
        return getCustomService(DOMAIN_OLD, serviceClass);
    }

    /**
     * 获取自定义域名的API
     * 不要去修改增删改此方法
     * @param baseUrl      域名
     * @param serviceClass 接口
     * @param <T>          T
     * @return 接口
     */
    public static <T> T getCustomService(final String baseUrl, final Class<T> serviceClass) {
        // Locks on ServiceGenerator.class rather than on this class, so it is serialized with any
        // other code synchronizing on that class object. The lock also guards the unsynchronized
        // HashMap.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = getRetrofit(baseUrl);
                // A custom base URL is never stored, so every call with one runs getRetrofit
                // again.
                if (DOMAIN_OLD.equals(baseUrl)) {
                    mServiceMap.put(baseUrl, retrofit);
                }
            }
            return createServiceFrom(retrofit, serviceClass);
        }
    }

    private static <T> T createServiceFrom(final Retrofit retrofit, final Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * 创建不带签名的Retrofit
     *
     * @param baseUrl 域名
     * @return Retrofit对象
     */
    private static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(NoSignHttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
