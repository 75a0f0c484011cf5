/*
 * Builds Retrofit proxies of OnlineConfigService, each with Gson conversion and RxJava2 call
 * adapters. The host is chosen from OnlineAppInfo.INSTANCE.getNetServer(), and each host family
 * has its own test, rdtest and release base. Three Retrofit instances are built on first use and
 * kept in static fields, while the download one is rebuilt on every call. Two of the clients add
 * one lazily created request inspector as an OkHttp interceptor.
 */
package unnamed;

import com.evdanix.onlineconfig.api.OnlineAppInfo;
import com.evdanix.signature.RequestInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Created once by getRequestInspector and shared by both clients that add it as an
     * interceptor.
     */
    private static RequestInspector requestInspector;
    /**
     * Each cached Retrofit instance stays null until its getter first runs, then it is reused.
     */
    private static Retrofit paramRetrofit;
    private static Retrofit duiaRetrofit;
    private static Retrofit ketangRetrofit;
    /**
     * Overwritten on every getDownloadService call rather than reused.
     */
    private static Retrofit downloadRetrofit;

    /**
     * 获取下载的service
     */
    public static OnlineConfigService getDownloadService() {
        // Holds the class lock while building, so concurrent callers build one after another, and
        // each still gets its own new instance.
        synchronized (ServiceFactory.class) {
            Gson gson = new GsonBuilder()
                    .create();

            // One-minute connect, read and write timeouts, with no request inspector added.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build();
            // Unlike the other services, this base address is fixed to the release host whatever
            // getNetServer returns.
            downloadRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.learnsite.example/")
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return downloadRetrofit.create(OnlineConfigService.class);

        }
    }

    /**
     * 获取duia的service
     */
    public static OnlineConfigService getDuiaService() {
        // Built only on the first call; later calls reuse the Retrofit instance but still make a
        // new service proxy through create.
        if (duiaRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            // Requests from this client pass through the shared inspector; only the connect
            // timeout differs from OkHttp's defaults.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(getRequestInspector())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();

            duiaRetrofit = new Retrofit.Builder()
                    .baseUrl(getDuiaUrl())
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return duiaRetrofit.create(OnlineConfigService.class);
    }

    /**
     * 获取duia的url
     */
    private static String getDuiaUrl() {
        String url = new String();
        // For example, getNetServer() returning "rdtest" selects the rd host; a value outside the
        // three cases leaves url as the string created above.
        switch (OnlineAppInfo.INSTANCE.getNetServer()) {
            case "test":
                url = "http://api.test.learnsite.example/";
                break;

            case "rdtest":
                url = "http://api.rd.learnsite.example/";
                break;

            case "release":
                url = "https://api.learnsite.example/";
                break;

            default:
                break;
        }
        return url;
    }

    /**
     * 获取课堂的service
     */
    public static OnlineConfigService getKeTangService() {
        // Same lazy pattern as the other cached signed service, with its host taken from
        // getKeTangUrl.
        if (ketangRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(getRequestInspector())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();

            ketangRetrofit = new Retrofit.Builder()
                    .baseUrl(getKeTangUrl())
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return ketangRetrofit.create(OnlineConfigService.class);
    }

    private static String getKeTangUrl() {
        String ketangUrl = new String();
        // Uses the same three environment names as the other URL builders, mapped to the ketang
        // host family.
        switch (OnlineAppInfo.INSTANCE.getNetServer()) {
            case "test":
                ketangUrl = "http://ketang.api.test.learnsite.example/";
                break;

            case "rdtest":
                ketangUrl = "http://ketang.api.rd.learnsite.example/";
                break;

            case "release":
                ketangUrl = "https://ketang.api.learnsite.example/";
                break;

            default:
                break;
        }
        return ketangUrl;
    }

    /**
     * 获取request请求头拦截器
     */
    public static RequestInspector getRequestInspector() {
        // Built on the first call only, so both signed clients share one inspector.
        if (requestInspector == null) {
            // Maps each key constant to a header name; this map and the signing key are the inputs
            // the inspector is built from.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("KEY_TOKEN", "signtoken");
            headers.put("KEY_SIGN", "signature");
            headers.put("KEY_PLATFORM", "platform");
            headers.put("KEY_APP_VERSION", "appVersion");
            requestInspector = new RequestInspector(headers, "SIGNING_SECRET_PLACEHOLDER");
        }
        return requestInspector;
    }

    /**
     * 获取service
     */
    public static OnlineConfigService getService() {
        if (paramRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            // OkHttp defaults throughout: no interceptor and OkHttp's own timeouts.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .build();

            paramRetrofit = new Retrofit.Builder()
                    .baseUrl(getUrl())
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return paramRetrofit.create(OnlineConfigService.class);
    }

    /**
     * 获取url
     */
    private static String getUrl() {
        String url = new String();
        // Picks the param host family by the same environment names; any other value leaves url as
        // first created.
        switch (OnlineAppInfo.INSTANCE.getNetServer()) {
            case "test":
                url = "http://param.test.learnsite.example/";
                break;

            case "rdtest":
                url = "http://param.rd.learnsite.example/";
                break;

            case "release":
                url = "https://param.learnsite.example/";
                break;

            default:
                break;
        }
        return url;
    }
}
