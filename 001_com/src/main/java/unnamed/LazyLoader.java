package unnamed;

import javax.inject.Provider;

/**
 * Wraps a factory so that a component hands out one instance: the first get() makes it.
 */
public final class LazyLoader {
    private LazyLoader() {
    }

    public static <T> ModelProvider<T> provider(Provider<T> factory) {
        final Provider<T> scoped = ScopedProvider.provider(factory);
        return scoped::get;
    }
}
