package unnamed;

/**
 * Builds a new Presenter2 on every get() call. The providers are read only at that point, never in
 * the constructor.
 */
public final class PresenterFactory implements ValueSupplier<Presenter2> {
  private final ModelProvider<ChapterRepository2> primaryProvider;
  private final ModelProvider<KeyValueStore3> secondaryProvider;
  private final ModelProvider<Integer> idProvider;
  private final ModelProvider<String> nameProvider;

  public PresenterFactory(ModelProvider<ChapterRepository2> provider,
      ModelProvider<KeyValueStore3> secondaryProvider, ModelProvider<Integer> idProvider,
      ModelProvider<String> nameProvider) {
    this.primaryProvider = provider;
    this.secondaryProvider = secondaryProvider;
    this.idProvider = idProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public Presenter2 get() {
    // The arguments must follow the Presenter2 constructor order: repository, store, id, then
    // name.
    return new Presenter2(primaryProvider.get(), secondaryProvider.get(), idProvider.get(), nameProvider.get());
  }

  public static PresenterFactory create(ModelProvider<ChapterRepository2> provider,
      ModelProvider<KeyValueStore3> secondaryProvider, ModelProvider<Integer> idProvider,
      ModelProvider<String> nameProvider) {
    return new PresenterFactory(provider, secondaryProvider, idProvider, nameProvider);
  }
}
