/*
 * Deprecated hook for registering components into an image loader's registry using a context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bokecc.glide.Registry;

@Deprecated
interface ComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull Registry registry);
}
