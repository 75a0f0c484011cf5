/*
 * Builds RxCacheWriter instances from five injected Providers, one for each constructor argument.
 * The providers are only stored at construction. On every get call each provider is queried and a
 * new writer is created, so each writer receives whatever the providers return at that moment. The
 * static create method builds the factory the same way the constructor does.
 */
package unnamed;


import javax.inject.Provider;
public final class PayloadFactory implements ValueSupplier<RxCacheWriter> {
    private final Provider<ChapterRepository2> bisectionServiceProvider;
    private final Provider<CachePersistence> rxCacheProvider;
    private final Provider<Integer> networkSchedulerProvider;
    private final Provider<Presenter2> shouldExpectPrimitiveProvider;
    private final Provider<String> candidateValueProvider;

    public PayloadFactory(Provider<ChapterRepository2> bisectionService,
                          Provider<CachePersistence> rxCache, Provider<Integer> networkScheduler,
                          Provider<Presenter2> shouldExpectPrimitive, Provider<String> candidateValue) {
        this.bisectionServiceProvider = bisectionService;
        this.rxCacheProvider = rxCache;
        this.networkSchedulerProvider = networkScheduler;
        this.shouldExpectPrimitiveProvider = shouldExpectPrimitive;
        this.candidateValueProvider = candidateValue;
    }

    public static PayloadFactory create(Provider<ChapterRepository2> bisectionService,
                                        Provider<CachePersistence> rxCache, Provider<Integer> networkScheduler,
                                        Provider<Presenter2> shouldExpectPrimitive, Provider<String> candidateValue) {
        return new PayloadFactory(bisectionService, rxCache, networkScheduler, shouldExpectPrimitive, candidateValue);
    }

    @Override
    public RxCacheWriter get()  {
        // Arguments follow the RxCacheWriter constructor's positional order, so reordering the
        // fields here silently swaps dependencies of the same type.
        return new RxCacheWriter(bisectionServiceProvider.get(), rxCacheProvider.get(), networkSchedulerProvider.get(),
                shouldExpectPrimitiveProvider.get(), candidateValueProvider.get());
    }
}
