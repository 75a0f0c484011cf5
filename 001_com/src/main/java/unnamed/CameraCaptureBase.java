/*
 * Base for taking one picture: a subclass implements take() and reports through notifyShutter and
 * notifyResult to a listener that may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.evdanix.note.cameraview.PictureResult;

public abstract class CameraCaptureBase {
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    PictureResult.Builder picture;

    @VisibleForTesting
    Listener listener;

    public interface Listener {
        void onPictureShutter(boolean didPlaySound);
        void onPictureResult(@Nullable PictureResult.Builder result);
    }

    public CameraCaptureBase(@NonNull PictureResult.Builder picture, @Nullable Listener listener) {
        this.picture = picture;
        this.listener = listener;
    }

    public abstract void take();

    protected void notifyShutter(boolean didPlaySound) {
        if (listener != null) listener.onPictureShutter(didPlaySound);
    }

    protected void notifyResult() {
        if (listener != null) {
            listener.onPictureResult(picture);
            // Clearing both fields means the result is delivered at most once, because a second
            // call finds listener null and does nothing.
            listener = null;
            picture = null;
        }
    }
}
