/*
 * A Glide target that shows each delivered Bitmap in the wrapped ImageView through setImageBitmap;
 * the constructors pass their arguments to ImageViewTarget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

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

    @Override
    protected void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
