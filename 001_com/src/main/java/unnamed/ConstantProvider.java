/*
 * Wraps one non-null value as a javax.inject Provider, so every get call returns that same
 * instance.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provides one given value.
 */
public final class ConstantProvider<T> implements Provider<T> {
    private final T value;

    private ConstantProvider(T value) {
        this.value = value;
    }

    public static <T> Provider<T> create(T value) {
        // Null is rejected here, before the private constructor runs.
        return new ConstantProvider<>(Preconditions2.checkNotNull(value));
    }

    @Override
    public T get() {
        return value;
    }
}
