package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where skin packages are kept on the device.
 */
public final class SkinFileUtils {
    private SkinFileUtils() {
    }

    /** The "skins" folder in the app's cache, made when missing. */
    public static String getSkinDir(Context context) {
        File skinDir = new File(context.getCacheDir(), "skins");
        if (!skinDir.exists()) {
            skinDir.mkdirs();
        }
        return skinDir.getAbsolutePath();
    }
}
