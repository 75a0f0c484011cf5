package unnamed;

import com.evdanix.duiavideomiddle.net.UrlManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds one Retrofit client (subclasses add interceptors, cache, converters and call adapters
 * through the two builder hooks) and hands out one service object per API interface. Relative
 * paths resolve against the video API host; calls with a full @Url go where they say.
 */
public abstract class RetrofitApiFactory {
    private Retrofit retrofit;
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    protected OkHttpClient.Builder setHttpClientBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    protected Retrofit.Builder setRetrofitBuilder(Retrofit.Builder builder) {
        return builder;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = UrlManager.INSTANCE.getKeTangUrl();
            if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";
            OkHttpClient client = setHttpClientBuilder(new OkHttpClient.Builder()).build();
            retrofit = setRetrofitBuilder(new Retrofit.Builder().baseUrl(baseUrl).client(client)).build();
        }
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> service) {
        Object api = apis.get(service);
        if (api == null) {
            api = getRetrofit().create(service);
            apis.put(service, api);
        }
        return (T) api;
    }
}
