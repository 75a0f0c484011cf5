package unnamed;

/**
 * Builds a new RxCacheWriter on every get(), reading each provider once per call, so no instance
 * is shared between calls.
 */
public final class PayloadFactory implements ValueSupplier<RxCacheWriter> {
    private final ModelProvider<ChapterRepository2> bisectionServiceProvider;
    private final ModelProvider<KeyValueStore3> rxCacheProvider;
    private final ModelProvider<Integer> networkSchedulerProvider;
    private final ModelProvider<Presenter2> shouldExpectPrimitiveProvider;
    private final ModelProvider<String> candidateValueProvider;

    public PayloadFactory(ModelProvider<ChapterRepository2> bisectionService,
                          ModelProvider<KeyValueStore3> rxCache, ModelProvider<Integer> networkScheduler,
                          ModelProvider<Presenter2> shouldExpectPrimitive, ModelProvider<String> candidateValue) {
        this.bisectionServiceProvider = bisectionService;
        this.rxCacheProvider = rxCache;
        this.networkSchedulerProvider = networkScheduler;
        this.shouldExpectPrimitiveProvider = shouldExpectPrimitive;
        this.candidateValueProvider = candidateValue;
    }

    public static PayloadFactory create(ModelProvider<ChapterRepository2> bisectionService,
                                        ModelProvider<KeyValueStore3> rxCache, ModelProvider<Integer> networkScheduler,
                                        ModelProvider<Presenter2> shouldExpectPrimitive, ModelProvider<String> candidateValue) {
        return new PayloadFactory(bisectionService, rxCache, networkScheduler, shouldExpectPrimitive, candidateValue);
    }

    @Override
    public RxCacheWriter get()  {
        // Argument order must match the RxCacheWriter constructor; networkScheduler supplies an
        // Integer and candidateValue a String.
        return new RxCacheWriter(bisectionServiceProvider.get(), rxCacheProvider.get(), networkSchedulerProvider.get(),
                shouldExpectPrimitiveProvider.get(), candidateValueProvider.get());
    }
}
