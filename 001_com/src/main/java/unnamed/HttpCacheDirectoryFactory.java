/*
 * create pairs a module with an application provider. Each get fetches the application and lets
 * the module resolve the folder, so nothing is kept between calls.
 */
package unnamed;

import android.app.Application;

import java.io.File;

import javax.inject.Provider;

/**
 * The application's cache folder ({@link NetworkModule#resolveCacheDir}) as a provider.
 */
public final class HttpCacheDirectoryFactory implements Provider<File> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    private HttpCacheDirectoryFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static Provider<File> create(NetworkModule module, Provider<Application> applicationProvider) {
        return new HttpCacheDirectoryFactory(module, applicationProvider);
    }

    @Override
    public File get() {
        // The application is fetched only at this point, when the folder is asked for.
        return module.resolveCacheDir(applicationProvider.get());
    }
}
