/*
 * Builds Retrofit service proxies for a base URL, each using the shared OkHttp client, Gson
 * conversion and RxJava 2 call adapters. Only the default base URL's Retrofit is cached, so any
 * other URL builds a new one on every call.
 */
package unnamed;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceFactory {
    private static final String baseUrl = HttpUrlUtils.Companion.getKeTang();
    /**
     * A plain HashMap, so all access goes through the class lock taken in getCustomService.
     */
    private static Map<String, Retrofit> retrofitCache = new HashMap<>();
    private RetrofitServiceFactory() {
    }

    private static <T> T createServiceFrom(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }

    public static <T> T getCustomService(String customBaseUrl, Class<T> service) {
        synchronized (RetrofitServiceFactory.class) {
            Retrofit retrofit = retrofitCache.get(customBaseUrl);
            if (retrofit == null) {
                retrofit = getRetrofit(customBaseUrl);
                // 只缓存默认地址的实例
                if(baseUrl.equals(customBaseUrl)){
                    retrofitCache.put(customBaseUrl, retrofit);
                }
            }
            return createServiceFrom(retrofit, service);
        }
    }

    private static Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(OkHttpProvider.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Shortcut for the default base URL, which is read once when the class loads.
     */
    public static <T> T getServiceApi(Class<T> cla) {
        return getCustomService(baseUrl, cla);
    }
}
