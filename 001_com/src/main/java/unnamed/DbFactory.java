/*
 * Supplies a StudyRecordRepository by asking SpecialAreaModule's getLogsticsService for one, using
 * the ServiceLocator that its provider gives at that moment; instances are made only through
 * create.
 */
package unnamed;

import javax.inject.Provider;

/**
 * {@link SpecialAreaModule#getLogsticsService(ServiceLocator)} as a provider, on the app graph's repository manager.
 */
public final class DbFactory implements Provider<StudyRecordRepository> {
    private final SpecialAreaModule module;
    private final Provider<ServiceLocator> locatorProvider;

    private DbFactory(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        this.module = module;
        this.locatorProvider = locatorProvider;
    }

    public static Provider<StudyRecordRepository> create(SpecialAreaModule module, Provider<ServiceLocator> locatorProvider) {
        return new DbFactory(module, locatorProvider);
    }

    @Override
    public StudyRecordRepository get() {
        // The module is asked again on every get(), nothing is cached, and each result goes
        // through Preconditions2.checkNotNull with the message below.
        return Preconditions2.checkNotNull(module.getLogsticsService(locatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
