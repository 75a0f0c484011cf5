/*
 * Wires the app's networking and caching objects together by hand. A builder collects the
 * Application, and the constructor then creates a chain of providers in which each factory
 * receives the providers it depends on. One branch runs from the Retrofit and OkHttp builders to
 * the OkHttpClient and Retrofit. The other runs from the Application to the HTTP cache directory,
 * the Rx cache directory and the ResponseCache. Both branches meet in the repository manager.
 * Every accessor except application() calls get() on one of the stored providers.
 */
package unnamed;


import javax.inject.Provider;
import android.app.Application;

import java.io.File;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Application application;

  private Provider<File> provideHttpCacheDirectoryProvider;

  private Provider<File> provideRxCacheDirectoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * This is a holder wrapping the Retrofit provider rather than a Provider itself; together with
   * cacheProvider it feeds the repository manager factory.
   */
  private RetrofitHolder repositoryFactoryProvider;

  private Provider<ResponseCache> provideRxCacheProvider;

  private ResponseCacheHolder cacheProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The fields must be assigned in this order because each factory receives other provider fields
   * as references when it is created. Moving a line above one of its dependencies would pass null
   * instead.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.application = builder.application;

    this.provideRetrofitBuilderProvider =
        ScopedProvider.provider(RetrofitBuilderFactory.create(builder.networkModule));

    this.provideOkHttpClientBuilderProvider =
        ScopedProvider.provider(OkHttpClientBuilderFactory.create(builder.networkModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.provider(
            OkHttpClientFactory.create(
                builder.networkModule, provideOkHttpClientBuilderProvider));

    this.provideRetrofitProvider =
        ScopedProvider.provider(
            RetrofitFactory.create(
                builder.networkModule,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));

    this.repositoryFactoryProvider = RetrofitHolder.create(provideRetrofitProvider);

    // Wraps the Application from the builder so the cache directory and ResponseCache factories
    // below can take it as a provider like their other inputs.
    this.applicationProvider =
            ConstantProvider.create(builder.application);

    this.provideHttpCacheDirectoryProvider =
       ScopedProvider.provider(
           HttpCacheDirectoryFactory.create(
                builder.networkModule, applicationProvider));

    // The Rx cache directory is derived from the HTTP cache directory provider, not from the
    // Application, so it needs the preceding assignment.
    this.provideRxCacheDirectoryProvider =
       ScopedProvider.provider(
           RxCacheDirectoryFactory.create(
                        builder.networkModule, provideHttpCacheDirectoryProvider));

    this.provideRxCacheProvider =
        ScopedProvider.provider(
            ResponseCacheFactory.create(
                builder.networkModule, applicationProvider, provideRxCacheDirectoryProvider));

    this.cacheProvider = ResponseCacheHolder.create(provideRxCacheProvider);

    // Combines the Retrofit holder and the cache holder; repositoryManager() returns this
    // provider's value typed as ServiceLocator.
    this.repositoryManagerProvider =
        ScopedProvider.provider(
            ViewModelProviderFactory.create(repositoryFactoryProvider, cacheProvider));
  }

  @Override
  public Application application() {
    return application;
  }


  @Override
  public void inject(AppInjector appInjector) {

  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public ServiceLocator repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public ResponseCache rxCache() {
    return provideRxCacheProvider.get();
  }

  /**
   * Collects the component's inputs. networkModule has no setter in this class, so build() always
   * creates a default NetworkModule.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private Application application;

    @Override
    public AppComponentBuilder application(Application application) {
      this.application = Preconditions2.checkNotNull(application);
      return this;
    }


    @Override
    public AppComponent build() {
      // The default module is filled in first. A build() call without a prior application(...)
      // call then throws IllegalStateException naming the Application class.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
