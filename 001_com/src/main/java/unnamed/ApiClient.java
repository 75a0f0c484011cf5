package unnamed;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The bang module's shared Retrofit client (Injection's repositories). Its base URL is the
 * BANG_HEADER domain that the module's ApplicatonDelegate puts in RetrofitUrlManager; requests whose
 * service method names another domain ("Domain-Name" header) go to that domain's base URL.
 */
public class ApiClient {

    private static volatile ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitUrlManager.getInstance().fetchDomain("BANG_HEADER"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) instance = new ApiClient();
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
