/*
 * Lazily builds one shared request-signing interceptor and one Retrofit instance, then hands out
 * QbankSubjectService proxies from it. getService calls getRequestInspector and getUrl only on its
 * first call, so the base URL and signing setup stay fixed from then on.
 */
package unnamed;

import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.RequestLogInspector;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public  class QbankSubjectServiceFactory {

    private static RequestInspector requestInspector;//请求验证拦截器
    public static RequestInspector getRequestInspector(){
        if (requestInspector == null){
            String SEC_KEY = "YOUR_SIGN_SECRET";

            // Each entry pairs a key name with a request field name. The map and secret go to
            // RequestInspector once, and that inspector is reused.
            HashMap<String, String> params = new HashMap<>();
            params.put("KEY_TOKEN", "signtoken");
            params.put("KEY_SIGN", "signature");
            params.put("KEY_PLATFORM", "platform");
            params.put("KEY_APP_VERSION", "appVersion");
            requestInspector = new RequestInspector(params, SEC_KEY);
        }
        return requestInspector;

    }
    private static Retrofit retrofit;

    public static QbankSubjectService getService() {
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            // OkHttp runs application interceptors in the order they are added, signing before
            // logging, and runs the Stetho network interceptor after both, so it sees the signed
            // request.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(getRequestInspector())
                    .addInterceptor(new RequestLogInspector())
                    .connectTimeout(30, TimeUnit.SECONDS).build();

            retrofit = new Retrofit.Builder().baseUrl(getUrl())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call creates a new service proxy over the shared Retrofit instance and client.
        return retrofit.create(QbankSubjectService.class);
    }

    private static String getUrl(){
        String url = new String();
        // Checks test, then rd-test, then release; if the environment matches none of them, the
        // empty URL is returned.
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_TEST())){
            url = "http://api-test.example/";
        } else if(ApiEnvHelper.INSTANCE.getAPI_ENV().equals(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_RDTEST())){
            url = "http://api-rd.example/";
        }else  if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_RELEASE())){
            url = "https://api.example/";
        }
        return url;
    }
}
