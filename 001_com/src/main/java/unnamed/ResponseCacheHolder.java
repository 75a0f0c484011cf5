package unnamed;

import javax.inject.Provider;

/**
 * Hands the graph's response cache to the repository manager, read when first asked.
 */
public final class ResponseCacheHolder implements Provider<ResponseCache> {
    private final Provider<ResponseCache> cacheProvider;

    private ResponseCacheHolder(Provider<ResponseCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static ResponseCacheHolder create(Provider<ResponseCache> cacheProvider) {
        return new ResponseCacheHolder(cacheProvider);
    }

    @Override
    public ResponseCache get() {
        return cacheProvider.get();
    }
}
