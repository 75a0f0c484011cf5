package unnamed;


import javax.inject.Provider;
/**
 * Creates a {@link Presenter} from its individual providers.
 */
public final class PresenterFactory2 implements ValueSupplier<Presenter>
{
    /**
     * Only the providers are held here. No presenter parts are built until get() runs.
     */
    private final Provider<ChapterRepository2> chapterRepositoryProvider;
    
    private final Provider<CachePersistence> keyValueStoreProvider;
    
    private final Provider<ConfigSource> configSourceProvider;
    
    private final Provider<String> stringProvider;
    
    
    
    /**
     * Creates an instance of the factory which holds the individual providers.
     */
    public PresenterFactory2(
        final Provider<ChapterRepository2> chapterRepositoryProvider,
        final Provider<CachePersistence> keyValueStoreProvider,
        final Provider<ConfigSource> configSourceProvider,
        final Provider<String> stringProvider
    )
    {
        // Providers are stored without null checks, so a null provider fails only when get() is
        // called.
        this.chapterRepositoryProvider = chapterRepositoryProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.configSourceProvider = configSourceProvider;
        this.stringProvider = stringProvider;
    }
    
    
    
    /**
     * Creates an instance of the factory which holds the individual providers.
     */
    public static PresenterFactory2 create(
        final Provider<ChapterRepository2> chapterRepositoryProvider,
        final Provider<CachePersistence> keyValueStoreProvider,
        final Provider<ConfigSource> configSourceProvider,
        final Provider<String> stringProvider
    )
    {
        // Same result as calling the constructor directly.
        return new PresenterFactory2(
            chapterRepositoryProvider,
            keyValueStoreProvider,
            configSourceProvider,
            stringProvider
        );
    }
    
    
    
    /**
     * Creates the presenter by calling its constructor with the values of the individual providers.
     */
    @Override
    public Presenter get()
    {
        // Each call builds a new Presenter and asks every provider for a value again, in
        // constructor argument order. Nothing is cached between calls.
        return new Presenter(
            chapterRepositoryProvider.get(),
            keyValueStoreProvider.get(),
            configSourceProvider.get(),
            stringProvider.get()
        );
    }
}
