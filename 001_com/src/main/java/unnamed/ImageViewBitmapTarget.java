package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 加载Bitmap
 *
 */

public class ImageViewBitmapTarget extends ImageViewTarget<Bitmap> {


    public ImageViewBitmapTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public ImageViewBitmapTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    /**
     * Shows the loaded bitmap by setting it directly on the wrapped image view.
     */
    @Override
    protected void displayBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
