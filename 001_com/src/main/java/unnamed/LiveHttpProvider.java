/*
 * Lazily builds one shared Retrofit client and LiveService, with the base URL chosen from the API
 * environment string that ZhiboLiveHelper reports. getDuiaHttp builds an OkHttp client with a
 * RequestInspector interceptor, a default Gson converter and an RxJava2 call adapter, then keeps
 * both results in static fields for later calls.
 */
package unnamed;

import android.content.Context;

import com.evdanix.signature.RequestInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求封装
 */
public class LiveHttpProvider {

    public static Retrofit retrofit;
    public static LiveService liveService;


    private static String getDuiaBaseUrl(Context context) {
        String env = ZhiboLiveHelper.getApiEnv();
        // A null or unknown environment keeps this default, the same as "release". equals is
        // called on the literal, so a null env is handled.
        String baseUrl = "https://live.example";
        if ("test".equals(env)) {
            baseUrl = "http://live-test.example";
        } else if ("rdtest".equals(env)) {
            baseUrl = "http://live-dev.example";
        } else if ("release".equals(env)) {
            baseUrl = "https://live.example";
        }
        return baseUrl;
    }

    public static LiveService getDuiaHttp(final Context context) {
        if (retrofit == null || liveService == null) {
            try {
                String baseUrl = LiveHttpProvider.getDuiaBaseUrl(context);

                Gson gson = new GsonBuilder()
                        .create();

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector())
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();

                liveService = retrofit.create(LiveService.class);
            } catch (Exception e) {
                // If building fails, the exception is only printed and liveService stays null, so
                // callers must handle a null return.
                e.printStackTrace();
            }
        }
        return liveService;
    }

}
