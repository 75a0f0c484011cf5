/*
 * Builds a Presenter2 from four injected Providers: the chapter repository, the cache persistence,
 * an integer id and a name. Every get() call draws a fresh value from each provider and creates a
 * new Presenter2, so no instance is cached. create is a static shortcut for the constructor.
 */
package unnamed;


import javax.inject.Provider;
public final class PresenterFactory implements ValueSupplier<Presenter2> {
  private final Provider<ChapterRepository2> primaryProvider;
  private final Provider<CachePersistence> secondaryProvider;
  private final Provider<Integer> idProvider;
  private final Provider<String> nameProvider;

  public PresenterFactory(Provider<ChapterRepository2> provider,
      Provider<CachePersistence> secondaryProvider, Provider<Integer> idProvider,
      Provider<String> nameProvider) {
    this.primaryProvider = provider;
    this.secondaryProvider = secondaryProvider;
    this.idProvider = idProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public Presenter2 get() {
    // The argument order must match Presenter2's constructor: repository, cache, id, then name.
    return new Presenter2(primaryProvider.get(), secondaryProvider.get(), idProvider.get(), nameProvider.get());
  }

  public static PresenterFactory create(Provider<ChapterRepository2> provider,
      Provider<CachePersistence> secondaryProvider, Provider<Integer> idProvider,
      Provider<String> nameProvider) {
    return new PresenterFactory(provider, secondaryProvider, idProvider, nameProvider);
  }
}
