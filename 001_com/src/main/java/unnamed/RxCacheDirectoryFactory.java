/*
 * A javax.inject Provider that on each get asks cacheDirProvider for the base directory and passes
 * it to NetworkModule.provideRxCacheDirectory; it keeps no result, so every call repeats both
 * steps unless wrapped in ScopedProvider.
 */
package unnamed;

import java.io.File;

import javax.inject.Provider;

/**
 * {@link NetworkModule#provideRxCacheDirectory(File)} as a provider.
 */
public final class RxCacheDirectoryFactory implements Provider<File> {
    private final NetworkModule module;
    private final Provider<File> cacheDirProvider;

    private RxCacheDirectoryFactory(NetworkModule module, Provider<File> cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    public static Provider<File> create(NetworkModule module, Provider<File> cacheDirProvider) {
        return new RxCacheDirectoryFactory(module, cacheDirProvider);
    }

    @Override
    public File get() {
        return module.provideRxCacheDirectory(cacheDirProvider.get());
    }
}
