package unnamed;

import android.graphics.Bitmap;

/**
 * A pool that bitmaps are handed back to when their resource is recycled, for reuse.
 */
public interface BitmapPool {

    void put(Bitmap bitmap);
}
