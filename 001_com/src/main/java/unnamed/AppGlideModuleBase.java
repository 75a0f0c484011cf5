package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AppGlideModuleBase extends GlideLibraryModule implements GlideOptionsModule {

	/**
	 * Returning true leaves manifest parsing on. Subclasses can override this.
	 */
	public boolean isManifestParsingEnabled() {
		return true;
	}

	@Override
	public void applyOptions(@NonNull Context context, @NonNull OptionsBuilder optionsBuilder) {
	}
}
