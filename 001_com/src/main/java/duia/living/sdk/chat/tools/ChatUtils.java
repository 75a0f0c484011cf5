package duia.living.sdk.chat.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Chat resource helpers: the pictures of the emoji and gift package (ChatResourceManager).
 */
public class ChatUtils {

    /**
     * The picture of an emoji or gift from the unpacked resource package at path; null when it is
     * not there (or not a picture), so the entry is left out. fileUrl is the same picture's place
     * on the file host, which the package was downloaded from.
     */
    public static Bitmap loadResBitmap(Context context, String path, String fileUrl) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Drawable getDrawableByResource(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
