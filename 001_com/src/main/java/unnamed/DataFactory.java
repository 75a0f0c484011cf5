/*
 * Supplies an ExerciseRepository by asking SpecialAreaModule's getSpecialService for one, using
 * the ServiceLocator that its provider gives at that moment; instances are made only through
 * create.
 */
package unnamed;

import javax.inject.Provider;

/**
 * {@link SpecialAreaModule#getSpecialService(ServiceLocator)} as a provider, on the app graph's repository manager.
 */
public final class DataFactory implements Provider<ExerciseRepository> {
    private final SpecialAreaModule module;
    private final Provider<ServiceLocator> locatorProvider;

    private DataFactory(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        this.module = module;
        this.locatorProvider = locatorProvider;
    }

    public static Provider<ExerciseRepository> create(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        return new DataFactory(module, locatorProvider);
    }

    @Override
    public ExerciseRepository get() {
        // The module is asked again on every get(), nothing is cached, and each result goes
        // through Preconditions2.checkNotNull with the message below.
        return Preconditions2.checkNotNull(module.getSpecialService(locatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
