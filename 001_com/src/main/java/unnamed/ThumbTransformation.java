/*
 * A Glide BitmapTransformation that shrinks the source eightfold with filtering, stretches that
 * copy over a pooled bitmap of the requested output size, then paints translucent black over it.
 * Equality, hashCode and the disk cache key all rest on one constant id, so Glide treats every
 * instance as the same transformation and shares cached results between them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The player's state-view background: the video's thumbnail blurred (drawn at a small size and
 * scaled back up with filtering) and dimmed, so the state texts on it stay readable.
 */
public class ThumbTransformation extends BitmapTransformation {

    private static final String ID = "unnamed.ThumbTransformation";
    /**
     * Each side is divided by this, so a 1920x1080 thumbnail is shrunk to 240x135 before being
     * stretched back up.
     */
    private static final int SAMPLING = 8;
    /**
     * Alpha 102 of 255 is about 40 percent black.
     */
    private static final int DIM = Color.argb(102, 0, 0, 0);

    public ThumbTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps each side at least one pixel, so a source narrower or shorter than 8 px
        // still scales.
        int smallWidth = Math.max(1, toTransform.getWidth() / SAMPLING);
        int smallHeight = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // A null source rect draws the whole small bitmap, stretched to fill the output without
        // keeping its aspect ratio.
        canvas.drawBitmap(small, null, new Rect(0, 0, outWidth, outHeight), paint);
        canvas.drawColor(DIM);
        // createScaledBitmap returns the source itself when the size is unchanged (a 1x1 source
        // stays 1x1), and that bitmap still belongs to Glide, so only a separate copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, matching hashCode and updateDiskCacheKey, which also use only
        // ID.
        return o instanceof ThumbTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
