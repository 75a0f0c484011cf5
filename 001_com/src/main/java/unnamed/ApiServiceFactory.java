/*
 * Holds one shared Retrofit/OkHttp setup for the app as a lazily created singleton and hands out
 * Retrofit service proxies from it. init builds the OkHttp client (interceptors, a 10 MiB disk
 * cache, a TLS socket factory backed by the system trust store), wraps it in a Retrofit instance
 * with Gson and RxJava2 adapters, and registers that instance under its base URL. getApiService
 * then creates services either from that default instance or from per-URL copies kept in a map.
 * init must run before any getApiService call.
 */
package unnamed;

import com.evdanix.signature.RequestInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    /**
     * Set only by init; until then it is null, so both getApiService overloads throw
     * NullPointerException if called first.
     */
    private Retrofit retrofit;

    private OkHttpClient okHttpClient;

    /**
     * Retrofit instances keyed by base URL. It is a plain HashMap with no synchronisation, so
     * concurrent callers adding new URLs can race.
     */
    private Map<String, Retrofit> retrofitCache = new HashMap<>();
    /**
     * Evaluated when this class is initialised, which getInstance triggers, so AppContextHolder2
     * must already hold a context by then.
     */
    private static  File cacheDir = AppContextHolder2.getContext().getCacheDir();
    // 这里设置为10M
    private static int cacheSize =1024 * 1024 * 10;

    private ApiServiceFactory() {

    }

    /**
     * Passing a null KeyStore makes the factory use the platform's default trusted certificates.
     * The first trust manager is cast to X509TrustManager, and any checked failure is rethrown
     * unchecked.
     */
    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Key managers are null, so no client certificate is offered. Only the given trust manager
     * checks server certificates.
     */
    private static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            return sslcontext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which gives a single
     * instance without explicit locking.
     */
    protected static class Holder {
        public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();
    }

    public static ApiServiceFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Replaces any Retrofit already stored under the same url.
     */
    public void addRetrofit(Retrofit retrofit, String url) {
        this.retrofitCache.put(url, retrofit);
    }

    public <T> T getApiService(Class<T> service) {
        return this.retrofit.create(service);
    }

    public <T> T getApiService(Class<T> service, String baseUrl) {
        if (this.retrofitCache.containsKey(baseUrl)) {
            return this.retrofitCache.get(baseUrl).create(service);
        } else {
            Retrofit retrofit = this.retrofit.newBuilder().baseUrl(baseUrl).build();
            this.retrofitCache.put(baseUrl, retrofit);
            return retrofit.create(service);
        }
    }

    /**
     * Both branches add RequestInspector, the disk cache, a ContextInterceptor and the
     * system-trust socket factory. Debug additionally logs full request and response bodies and
     * adds DebugInterceptor. Interceptors run in the order they are added. Calling init again
     * replaces the client and default instance but keeps other cached URLs.
     */
    public void init(String baseUrl, boolean isDebug) {
        OkHttpClient.Builder okHttpClientBuilders=null;
        if (isDebug) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
           okHttpClientBuilders = new OkHttpClient.Builder()
                .addInterceptor(new ContextInterceptor(AppContextHolder2.getContext()))
                .addInterceptor(new RequestInspector())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new DebugInterceptor())
               .cache(new Cache(cacheDir, cacheSize))
                .addInterceptor(new ContextInterceptor(AppContextHolder2.getContext()));

            X509TrustManager trustManager = createSystemTrustManager();
            SSLSocketFactory sslSocketFactory = createSSLSocketFactory(trustManager);

            okHttpClientBuilders.sslSocketFactory(sslSocketFactory,trustManager);
        } else {

             okHttpClientBuilders = new OkHttpClient.Builder()
                     .addInterceptor(new RequestInspector())
                     .cache(new Cache(cacheDir, cacheSize))
                     .addInterceptor(new ContextInterceptor(AppContextHolder2.getContext()));
            X509TrustManager trustManager = createSystemTrustManager();
            SSLSocketFactory sslSocketFactory = createSSLSocketFactory(trustManager);

            okHttpClientBuilders.sslSocketFactory(sslSocketFactory,trustManager);
        }

        // Lets OkHttp retry a request after a connection-level failure instead of failing at once.
        this.okHttpClient = okHttpClientBuilders
                .retryOnConnectionFailure(true)
                .build();
        SslTrustHelper.allowAllSSL();

        // setVersion(1.0) makes Gson skip members whose @Since/@Until versions exclude 1.0.
        // serializeNulls writes null fields as JSON null rather than omitting them.
        Gson gson = new GsonBuilder().setVersion(1.0d).serializeNulls().create();

        this.retrofit = new Retrofit.Builder().client(this.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();
        retrofitCache.put(baseUrl, retrofit);
    }

}
