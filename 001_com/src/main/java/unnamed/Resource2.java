package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded resource (a bitmap, drawable, file, ...) with its class and its size in bytes, recycled when no longer used.
 */
public interface Resource2<Z> {

    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
