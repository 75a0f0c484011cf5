/*
 * Adapts NetworkModule.providerRxCache to the Provider interface. Each get reads the application
 * and the cache folder from their providers and asks the module for a cache.
 */
package unnamed;

import android.app.Application;

import java.io.File;

import javax.inject.Provider;

/**
 * {@link NetworkModule#providerRxCache(Application, File)} as a provider.
 */
public final class ResponseCacheFactory implements Provider<ResponseCache> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<File> cacheDirProvider;

    private ResponseCacheFactory(NetworkModule module, Provider<Application> applicationProvider,
                                 Provider<File> cacheDirProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.cacheDirProvider = cacheDirProvider;
    }

    /**
     * The constructor is private, so create is the only way to build one. It does not call get, so
     * the application and folder are read only when a cache is first requested.
     */
    public static Provider<ResponseCache> create(NetworkModule module, Provider<Application> applicationProvider,
                                                 Provider<File> cacheDirProvider) {
        return new ResponseCacheFactory(module, applicationProvider, cacheDirProvider);
    }

    @Override
    public ResponseCache get() {
        // Nothing is memoized here; every get calls the module again. Callers that need one shared
        // cache must wrap this provider.
        return module.providerRxCache(applicationProvider.get(), cacheDirProvider.get());
    }
}
