/*
 * Callback pair for one image-library resource load: one reports failure with an optional
 * GlideException, the other delivers the resource and its DataSource; both return a boolean.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bokecc.glide.load.DataSource;
import com.bokecc.glide.load.engine.GlideException;

/**
 * A listener for given resource request
 */
public interface ResourceRequestListener<R> {
    boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            ResourceTarget<R> target,
            boolean isFirstResource);

    boolean onResourceReady(
            R resource,
            Object model,
            ResourceTarget<R> target,
            DataSource dataSource,
            boolean isFirstResource);
}
