/*
 * Static wrappers that read and write an IBinder entry in a Bundle under a string key, keeping the
 * warning suppression for these Bundle calls in one place.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bundle 中 IBinder 的读写工具
 */
public final class BundleBinderHelper {

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private BundleBinderHelper() {};

	@SuppressWarnings("deprecation")
	@Nullable
	public static IBinder getBinder(@NonNull Bundle bundle, @Nullable String key) {
		return bundle.getBinder(key);
	}

	@SuppressWarnings("deprecation")
	public static void putBinder(@NonNull Bundle bundle, @Nullable String key, @Nullable IBinder binder) {
		bundle.putBinder(key, binder);
	}

}
