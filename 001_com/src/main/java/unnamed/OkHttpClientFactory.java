/*
 * Provides the OkHttpClient that NetworkModule builds from a builder taken from a second provider,
 * such as the one OkHttpClientBuilderFactory creates.
 */
package unnamed;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * {@link NetworkModule#providerClient(OkHttpClient.Builder)} as a provider.
 */
public final class OkHttpClientFactory implements Provider<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    private OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    public static Provider<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new OkHttpClientFactory(module, builderProvider);
    }

    @Override
    public OkHttpClient get() {
        // The builder provider is asked again on each call, so every client is built from whatever
        // builder that provider gives at that moment, and a null client is stopped here instead of
        // being handed on.
        return Preconditions2.checkNotNull(module.providerClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
