/*
 * Supplies the string returned by MigrationModule.getName, either through get on the stored module
 * or through the static method for a given module; both paths pass the value through
 * Preconditions2.checkNotNull with the same message.
 */
package unnamed;

public final class EncryptKeyProvider implements ValueSupplier<String> {
	private final MigrationModule source;

	public EncryptKeyProvider(MigrationModule module) {
		this.source = module;
	}

	public static EncryptKeyProvider create(MigrationModule module) {
		return new EncryptKeyProvider(module);
	}

	public static String proxyProvideEncryptKey(MigrationModule module) {
		return Preconditions2.checkNotNull(module.getName(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public String get() {
		return Preconditions2.checkNotNull(this.source.getName(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
