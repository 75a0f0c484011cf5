/*
 * Glide bitmap transformation that center-crops each image to the requested output size through
 * TransformationUtils. It has no settings, so every instance is interchangeable, and the fixed
 * byte id is the only thing it adds to the disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * An {@link BitmapTransformation} which center-crops the bitmap using {@link #transform(BitmapPool, Bitmap, int,
 * int)}.
 */
public class CenterCropTransformation extends BitmapTransformation {
    /**
     * Encoded once with Key.CHARSET so the digest input is the same byte sequence on every call.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because the class has no fields that could change the crop.
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        // Constant hash so that equal instances always hash alike, as Glide's cache keys require.
        return -599754482;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}
