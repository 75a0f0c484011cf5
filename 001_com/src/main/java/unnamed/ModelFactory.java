/*
 * Supplies SpecialAreaRepository through a Provider: each get passes a ServiceLocator from the
 * locator provider to the module's getUserService.
 */
package unnamed;

import javax.inject.Provider;

/**
 * {@link SpecialAreaModule#getUserService(ServiceLocator)} as a provider, on the app graph's repository manager.
 */
public final class ModelFactory implements Provider<SpecialAreaRepository> {
    private final SpecialAreaModule module;
    private final Provider<ServiceLocator> locatorProvider;

    private ModelFactory(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        this.module = module;
        this.locatorProvider = locatorProvider;
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    public static Provider<SpecialAreaRepository> create(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        return new ModelFactory(module, locatorProvider);
    }

    @Override
    public SpecialAreaRepository get() {
        // The locator is fetched anew on every get, and the result goes through
        // Preconditions2.checkNotNull with the non-@Nullable message.
        return Preconditions2.checkNotNull(module.getUserService(locatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
