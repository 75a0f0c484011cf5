package unnamed;

import com.airbnb.lottie.animation.content.Content;

import android.graphics.Path;

import java.util.List;

/**
 * Represents any {@link Content} that has a {@link Path} for its geometry.
 */
interface PathContent extends Content {
  @Override
  String getName();

  @Override
  void setContents(List<Content> contentsBefore, List<Content> contentsAfter);

  /**
   * Returns the geometry of this content as an Android Path.
   */
  Path getPath();
}
