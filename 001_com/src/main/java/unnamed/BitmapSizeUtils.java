package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

/**
 * The size in bytes of a bitmap in memory (Glide's Util works it out from the bitmap's configuration).
 */
public final class BitmapSizeUtils {

    private BitmapSizeUtils() {
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
