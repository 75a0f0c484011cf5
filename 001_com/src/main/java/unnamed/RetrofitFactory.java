/*
 * Supplies the graph's Retrofit by reading the builder and client providers and passing both to
 * NetworkModule.providerRetrofit; instances come only from create.
 */
package unnamed;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * {@link NetworkModule#providerRetrofit(Retrofit.Builder, OkHttpClient)} as a provider.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
    private final NetworkModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> clientProvider;

    private RetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider,
                            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    public static Provider<Retrofit> create(NetworkModule module, Provider<Retrofit.Builder> builderProvider,
                                            Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module, builderProvider, clientProvider);
    }

    @Override
    public Retrofit get() {
        // Both upstream providers are read on each get and nothing is cached here, so whether one
        // Retrofit is shared depends on the caller. The module's result goes through
        // Preconditions2.checkNotNull with the message below before it is returned.
        return Preconditions2.checkNotNull(module.providerRetrofit(builderProvider.get(), clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
