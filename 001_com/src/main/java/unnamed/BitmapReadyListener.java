package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * The callback interface for getting a bitmap.
 */
public interface BitmapReadyListener {

    /**
     * The callback function being called when the operation of getting bitmap is completed,
     * whether the bitmap is null depends on the result of the operation.
     *
     * @param bitmap The new bitmap object that contains the captured bitmap.
     */
    @UiThread
    void onBitmapReady(@Nullable Bitmap bitmap);
}
