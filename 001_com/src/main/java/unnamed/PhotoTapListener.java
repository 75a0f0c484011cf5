package unnamed;

import android.widget.ImageView;

/**
 * Callback for taps on a photo inside an ImageView.
 */
public interface PhotoTapListener {
    /**
     * A callback to receive where the user taps on a photo.
     *
     */
    void onPhotoTap(ImageView view, float x, float y);
}
