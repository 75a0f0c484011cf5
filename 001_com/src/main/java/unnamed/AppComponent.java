package unnamed;

import android.app.Application;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The special area's application graph (built by {@link DaggerAppComponent}, kept by {@link AppInjector}).
 */
public interface AppComponent {
    Application application();

    void inject(AppInjector appInjector);

    OkHttpClient okHttpClient();

    ServiceLocator repositoryManager();

    Retrofit retrofit();

    ResponseCache rxCache();

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
