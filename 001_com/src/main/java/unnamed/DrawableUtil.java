/*
 * Decodes an encoded string into a BitmapDrawable scaled to the screen. DataDecoder turns the
 * string into image bytes. BitmapFactory reads them at a declared source density, and any failure
 * yields null instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class DrawableUtil {
    /**
     * Treats the encoded image as drawn at 480 dpi.
     */
    public static Drawable decodeDrawable(String str, Context context) {
        return decodeDrawableWithDensity(str, context, 480);
    }

    public static Drawable decodeDrawableWithDensity(String str, Context context, int i) {
        ByteArrayInputStream byteArrayInputStream = null;
        Bitmap decodeStream;
        BitmapDrawable bitmapDrawable = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(DataDecoder.decode(str));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A zero or negative density falls back to 240, so the source density is always
            // positive.
            if (i <= 0) {
                i = 240;
            }
            options.inDensity = i;
            // With both densities set, BitmapFactory scales by target over source: a 480 dpi image
            // on a 240 dpi screen comes out at half width and height.
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            decodeStream = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), decodeStream);
        } catch (Throwable e) {
            // bitmapDrawable is assigned last in the try block, so it is always null here.
            closeQuietly(byteArrayInputStream);
            return bitmapDrawable;
        }
        closeQuietly(byteArrayInputStream);
        return bitmapDrawable;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }
}
