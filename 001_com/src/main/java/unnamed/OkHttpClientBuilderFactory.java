/*
 * Wraps a NetworkModule so that dependency injection can get a fresh OkHttpClient.Builder from it:
 * create builds the provider, and each get call goes back to the module.
 */
package unnamed;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * {@link NetworkModule#providerClientBuilder()} as a provider.
 */
public final class OkHttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
    private final NetworkModule module;

    private OkHttpClientBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    public static Provider<OkHttpClient.Builder> create(NetworkModule module) {
        return new OkHttpClientBuilderFactory(module);
    }

    @Override
    public OkHttpClient.Builder get() {
        return module.providerClientBuilder();
    }
}
