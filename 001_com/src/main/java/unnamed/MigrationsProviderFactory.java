/*
 * Supplies the migration list from a MigrationModule on every get() call by calling the module's
 * g(). If g() returns null, it fails with the given message. create() and proxyProvideMigrations
 * offer the same steps in static form.
 */
package unnamed;

import java.util.List;

public final class MigrationsProviderFactory implements ValueSupplier<List<Migration>> {
  private final MigrationModule module;

  public MigrationsProviderFactory(MigrationModule module) {
    this.module = module;
  }

  @Override
  public List<Migration> get() {
    return proxyProvideMigrations(module);
  }

  public static MigrationsProviderFactory create(MigrationModule module) {
    return new MigrationsProviderFactory(module);
  }

  public static List<Migration> proxyProvideMigrations(MigrationModule instance) {
    return Preconditions2.<List<Migration>>checkNotNull(instance.g(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
