package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Subclasses may return null as well as a distance.
 */
public abstract class ViewTransform extends Expectation {
  /**
   * Calculate the camera z-distance for the given view.
   *
   * @param v View to calculate the distance for
   * @return the distance, or null
   */
  @Nullable
  public abstract Float getCalculatedCameraDistance(View v);
}
