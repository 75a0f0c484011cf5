/*
 * Glide app module base that turns manifest module parsing on and leaves the GlideBuilder options
 * unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public abstract class AppGlideModuleBase extends AppGlideModule {

	public boolean isManifestParsingEnabled() {
		return true;
	}

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder optionsBuilder) {
	}
}
