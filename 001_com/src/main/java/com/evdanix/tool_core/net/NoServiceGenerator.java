/*
 * Builds Retrofit service proxies for a base URL, using the unsigned OkHttp client, Gson
 * conversion and RxJava2 call adapters. Retrofit instances are kept only for the main API domain
 * and the BBS domain. Any other domain gets a new Retrofit instance, and with it a new client, on
 * every call.
 */
package com.evdanix.tool_core.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiUrls;

public class NoServiceGenerator {
    /**
     * Both domains are read once, when the class is first loaded.
     */
    private static final String DOMAIN_BASE = ApiUrls.apiURL();
    private static final String DOMAIN_BBS=ApiUrls.apiBBSURL();
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();

    private NoServiceGenerator(){}

    private static <T> T createServiceFrom(Retrofit retrofit,Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static <T> T getBBSService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BBS,serviceClass);
    }

    public static <T> T getCustomService(String domain,Class<T> serviceClass) {
        // The lock serializes lookups and inserts on the plain HashMap.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(domain);
            if (retrofit == null) {
                retrofit = getRetrofit(domain);
                // 只针对特定域名进行缓存
                if(DOMAIN_BASE.equals(domain)||DOMAIN_BBS.equals(domain)){
                    mServiceMap.put(domain, retrofit);
                }
            }
            return createServiceFrom(retrofit,serviceClass);
        }
    }

   private static Retrofit getRetrofit(String baseURL){
        // Each instance gets its own client from getOkHttp.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(NoSignHttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
