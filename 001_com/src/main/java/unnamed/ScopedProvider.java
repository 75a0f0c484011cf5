package unnamed;

import javax.inject.Provider;

/**
 * Keeps the first value a factory gives and hands it out from then on (one instance per graph).
 */
public final class ScopedProvider<T> implements Provider<T> {
    private Provider<T> factory;
    private volatile T instance;

    private ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    public static <T> Provider<T> provider(Provider<T> factory) {
        return factory instanceof ScopedProvider ? factory : new ScopedProvider<>(factory);
    }

    @Override
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = factory.get();
                    instance = result;
                    factory = null;
                }
            }
        }
        return result;
    }
}
