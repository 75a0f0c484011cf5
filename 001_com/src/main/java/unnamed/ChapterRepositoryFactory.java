/*
 * Builds a ChapterRepository on demand by handing the locator provider's current ServiceLocator to
 * the module's getVideoService.
 */
package unnamed;

import javax.inject.Provider;

/**
 * {@link SpecialAreaModule#getVideoService(ServiceLocator)} as a provider, on the app graph's repository manager.
 */
public final class ChapterRepositoryFactory implements Provider<ChapterRepository> {
    private final SpecialAreaModule module;
    private final Provider<ServiceLocator> locatorProvider;

    /**
     * Private, so instances come only from create.
     */
    private ChapterRepositoryFactory(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        this.module = module;
        this.locatorProvider = locatorProvider;
    }

    public static Provider<ChapterRepository> create(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        return new ChapterRepositoryFactory(module, locatorProvider);
    }

    @Override
    public ChapterRepository get() {
        // Nothing is cached: each get asks the locator provider and the module again, and the
        // result goes through Preconditions2.checkNotNull with the standard provider message.
        return Preconditions2.checkNotNull(module.getVideoService(locatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
