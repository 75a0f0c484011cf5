package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Local pictures for the resume head photo.
 */
public class BitmapUtils {

    /**
     * The picture at {@code path}, or null when it cannot be read.
     */
    public static Bitmap getLoacalBitmap(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * {@code source} drawn into a width x height picture with corners of {@code roundPx}; null
     * without a source.
     */
    public static Bitmap createFramedPhoto(int width, int height, Bitmap source, float roundPx) {
        if (source == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF frame = new RectF(0, 0, width, height);
        canvas.drawRoundRect(frame, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), frame, paint);
        return output;
    }
}
