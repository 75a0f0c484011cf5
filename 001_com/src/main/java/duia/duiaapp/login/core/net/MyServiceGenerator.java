package duia.duiaapp.login.core.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiUrls;

/**
 * Login-module services on the same domain as ServiceGenerator.getService, but sent through the
 * login module's own client (MyHttpUtils: its logging, and "resInfo" -1 or "" read as null).
 */
public class MyServiceGenerator {
    private static Retrofit mRetrofit;

    private MyServiceGenerator() {
    }

    public static <T> T getService(final Class<T> serviceClass) {
        synchronized (MyServiceGenerator.class) {
            if (mRetrofit == null) {
                mRetrofit = new Retrofit.Builder()
                        .baseUrl(ApiUrls.apiURL())
                        .client(MyHttpUtils.getOkHttp())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            return mRetrofit.create(serviceClass);
        }
    }
}
