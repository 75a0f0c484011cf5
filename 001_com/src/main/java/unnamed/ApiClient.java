package unnamed;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealConnection;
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

    /**
     * A request cancelled (its page's load disposed) after it took its connection but before it sent anything closes
     * that connection's socket and hands it back to the pool as one never used, which OkHttp 3.14 then gives the next
     * request for the same host without a health check; that request fails on the closed socket and retries the same
     * connection without end. Such a connection is taken out of use when a request gets it, so the retry opens a new one.
     */
    private static final EventListener CLOSED_POOLED_CONNECTIONS_TAKE_NO_EXCHANGE = new EventListener() {
        @Override
        public void connectionAcquired(Call call, Connection connection) {
            if (connection.socket().isClosed()) {
                ((RealConnection) connection).noNewExchanges();
            }
        }
    };

    private ApiClient() {
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .eventListener(CLOSED_POOLED_CONNECTIONS_TAKE_NO_EXCHANGE)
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
