/*
 * Builds RepositoryManager objects for dependency injection. Each get call creates a new manager
 * and injects its remote and cache managers through RepositoryInjector, each wrapped by
 * LazyLoader.lazy around the stored Provider.
 */
package unnamed;


import javax.inject.Provider;
public final class RepositoryManagerFactory implements ValueSupplier<RepositoryManager> {
    private final Provider<RemoteManager> remoteManagerProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    public RepositoryManagerFactory(
            Provider<RemoteManager> remoteProvider,
            Provider<CacheManager> cacheProvider
    ) {
        remoteManagerProvider = remoteProvider;
        cacheManagerProvider = cacheProvider;
    }

    @Override
    public RepositoryManager get() {
        // A new instance is created on every call; nothing is cached in this factory.
        RepositoryManager instance = newRepositoryManager();
        RepositoryInjector.injectRemoteManager(instance,
                LazyLoader.lazy(remoteManagerProvider)
        );
        RepositoryInjector.injectCacheManager(instance,
                LazyLoader.lazy(cacheManagerProvider)
        );
        return instance;
    }

    public static RepositoryManagerFactory create(
            Provider<RemoteManager> remoteProvider,
            Provider<CacheManager> cacheProvider
    ) {
        return new RepositoryManagerFactory(remoteProvider, cacheProvider);
    }

    public static RepositoryManager newRepositoryManager() {
        return new RepositoryManager();
    }

}
