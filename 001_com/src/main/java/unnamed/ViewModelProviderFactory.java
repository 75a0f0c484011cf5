/*
 * A provider whose get builds a new RepositoryManager from the two holders stored by create. Each
 * call returns a separate manager sharing the same Retrofit and cache holders.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds the graph's {@link RepositoryManager} on its Retrofit and response cache.
 */
public final class ViewModelProviderFactory implements Provider<RepositoryManager> {
    private final RetrofitHolder retrofitHolder;
    private final ResponseCacheHolder cacheHolder;

    private ViewModelProviderFactory(RetrofitHolder retrofitHolder, ResponseCacheHolder cacheHolder) {
        this.retrofitHolder = retrofitHolder;
        this.cacheHolder = cacheHolder;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static Provider<RepositoryManager> create(RetrofitHolder retrofitHolder, ResponseCacheHolder cacheHolder) {
        return new ViewModelProviderFactory(retrofitHolder, cacheHolder);
    }

    @Override
    public RepositoryManager get() {
        return new RepositoryManager(retrofitHolder, cacheHolder);
    }
}
