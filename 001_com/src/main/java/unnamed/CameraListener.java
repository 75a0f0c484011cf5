package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.evdanix.note.cameraview.PictureResult;

/**
 * Receives the camera view's events on the UI thread. Each event does nothing unless overridden.
 */
public abstract class CameraListener {

    /**
     * The camera was opened; options tell what it supports.
     */
    @UiThread
    public void onCameraOpened(@NonNull CameraOptions options) {
    }

    /**
     * A picture or a snapshot was taken.
     */
    @UiThread
    public void onPictureTaken(@NonNull PictureResult result) {
    }
}
