package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface DecodeJob<R> {
  /**
   * Receives the loaded data together with an adapter for the target view's drawable.
   */
  boolean transition(R data, ViewAdapter2 adapter);
  interface ViewAdapter2 {
    /**
     * Returns the current drawable for the view or null if no view or drawable
     * is currently attached.
     */
    @Nullable Drawable getCurrentDrawable();

    /**
     * Updates the target with the given drawable.
     */
    void setDrawable(Drawable drawable);

    View getView();
  }
}
