package unnamed;

import android.content.ContentProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * Binds to a {@link ContentProvider} together with a {@link Lifecycle}.
 */
public interface ContentProviderLifecycleBinder {
  /**
   * Attaches to the given {@link ContentProvider} using the given {@link Lifecycle}.
   *
   * @param contentProvider the ContentProvider to attach to
   * @param lifecycle the lifecycle to bind to
   */
  void attachToContentProvider(@NonNull ContentProvider contentProvider, @NonNull Lifecycle lifecycle);

  /**
   * Detaches from the currently attached {@link ContentProvider}.
   */
  void detachFromContentProvider();
}
