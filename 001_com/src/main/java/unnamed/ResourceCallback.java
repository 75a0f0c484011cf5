package unnamed;

import com.bokecc.glide.load.DataSource;
import com.bokecc.glide.load.engine.GlideException;

/**
 * A callback used to return either a loaded {@link Resource2} or an
 * exception that prevented the load from completing.
 */
public interface ResourceCallback {
  /**
   * Called when the load completes, with the resource and where it came from.
   */
  void onResourceReady(Resource2<?> resource, DataSource dataSource);

  /**
   * Called instead of onResourceReady when the load cannot complete.
   */
  void onLoadFailed(GlideException e);
}
