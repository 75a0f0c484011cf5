/*
 * Exposes the module's Retrofit builder method to injection; instances come only from create, and
 * the provider holds just the module.
 */
package unnamed;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * {@link NetworkModule#providerRetrofitBuilder()} as a provider.
 */
public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {
    private final NetworkModule module;

    private RetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static Provider<Retrofit.Builder> create(NetworkModule module) {
        return new RetrofitBuilderFactory(module);
    }

    @Override
    public Retrofit.Builder get() {
        // Calls the module on every get; nothing is kept here.
        return module.providerRetrofitBuilder();
    }
}
