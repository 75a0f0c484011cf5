/*
 * Supplies networking and cache objects. It builds an OkHttpClient with 10-second connect, read
 * and write timeouts and a request-inspecting interceptor, then a Retrofit bound to that client
 * with RxJava2 call adapters and Gson conversion. It also builds a response cache persisted under
 * an RxCache subdirectory. Builders come from separate methods, so callers pass a builder into the
 * matching provider, and the client must be built before the Retrofit that takes it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.evdanix.signature.RequestInspector;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
	// 提供 OKHttpClient
    public OkHttpClient providerClient(OkHttpClient.Builder builder) {
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit .SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInspector())
                .build();
    }

    public OkHttpClient.Builder providerClientBuilder() {
        return new OkHttpClient.Builder();
    }

    // 提供 Retrofit 实例
    public Retrofit providerRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Relative endpoint paths in service interfaces resolve against this base URL.
        return builder.baseUrl("https://api.heweather.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }


    public Retrofit.Builder providerRetrofitBuilder() {
        return new Retrofit.Builder();
    }


    /**
     * 返回外部存储上以包名命名的缓存路径
     */
    public static String getCacheFilePath(Context context) {
        // Builds the path by string concatenation only, and nothing here checks that it exists.
        return "/mnt/sdcard/" + context.getPackageName();
    }

    /**
     * 解析用于储存缓存文件的缓存目录
     */
    File resolveCacheDir(Application application) {
        return application.getCacheDir();
    }

    /**
     * 提供 RxCache 缓存目录
     * 等效于 {@code new File(cacheDir, "RxCache")}, 目录不存在时创建
     */
    public File provideRxCacheDirectory(File cacheDir) {
        File cacheDirectory = new File(cacheDir, "RxCache");
        if (!cacheDirectory.exists()) {
            // The mkdirs result is ignored, so the returned File may still not exist if creation
            // fails.
            cacheDirectory.mkdirs();
        }
        return cacheDirectory;
    }

    // 提供 RxCache 实例
    public ResponseCache providerRxCache(Application application, File cacheDir) {
        ResponseCache.Builder builder = new ResponseCache.Builder();
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return builder.persistence(cacheDir, new GsonSerializer());
    }
}
