/*
 * Lazily creates one shared factory that builds Retrofit instances with Gson conversion and
 * RxJava2 call adapters, caching one per base URL. The constructor builds the default instance on
 * a GitHub API URL; getService reuses the cached instance for a known URL or derives a new one
 * from the default through newBuilder, so derived instances share its converter and adapter
 * settings.
 */
package com.evdanix.push.alliance.network;

import com.evdanix.push.alliance.BuildConfig;
import com.evdanix.push.alliance.network.ssl.SSLFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceApiFactory {

    /**
     * Keyed by the exact base-URL string, so URLs differing only in a trailing slash get separate
     * entries.
     */
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private Retrofit baseRetrofit;

    private ServiceApiFactory() {
        init("https://api.github.com/");
    }

    /**
     * Full request and response bodies are logged only in debug builds; failed connections are
     * retried by OkHttp.
     */
    private OkHttpClient createOkHttpClient() {
        boolean debug = BuildConfig.DEBUG;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //日志拦截器
        if (debug) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }

        //SSLSocketFactory
        builder.sslSocketFactory(SSLFactory.createSSLSocketFactory());
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call, through JVM class
     * initialization.
     */
    private static class InstanceHolder {
        private static final ServiceApiFactory INSTANCE = new ServiceApiFactory();
    }

    public static ServiceApiFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void init(String baseUrl) {
        OkHttpClient httpClient = createOkHttpClient();
        // setVersion(1.0) makes Gson honour @Since and @Until against 1.0; serializeNulls writes
        // null fields as JSON null instead of dropping them.
        Gson gson = new GsonBuilder().setVersion(1.0).serializeNulls().create();
        baseRetrofit = new Retrofit.Builder().client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();

        retrofitMap.put(baseUrl, baseRetrofit);
    }

    /**
     *
     * @param serviceClass 接口
     * @param baseUrl baseUrl
     * @return service
     */
    public <T> T getService(Class<T> serviceClass, String baseUrl) {
        if (retrofitMap.containsKey(baseUrl)) {
            return retrofitMap.get(baseUrl).create(serviceClass);
        }

        // Retrofit rejects a base URL that does not end in "/".
        Retrofit retrofit = baseRetrofit.newBuilder().baseUrl(baseUrl).build();
        retrofitMap.put(baseUrl, retrofit);
        return retrofit.create(serviceClass);
    }

    /**
     * 使用指定 OkHttpClient 初始化 retrofit，已缓存的 baseUrl 直接复用
     * @param serviceClass 接口
     * @param baseUrl baseUrl
     */
    public <T> T getService(Class<T> serviceClass, OkHttpClient httpClient, String baseUrl) {
        Retrofit retrofit;
        // Once a URL is cached, by either overload, the httpClient passed here is ignored.
        if (retrofitMap.containsKey(baseUrl)) {
             retrofit = retrofitMap.get(baseUrl);
        } else {
            retrofit = baseRetrofit.newBuilder().client(httpClient).baseUrl(baseUrl).build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit.create(serviceClass);
    }
}
