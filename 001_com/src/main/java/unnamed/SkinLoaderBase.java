package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A skin loader that reads a skin package from a file: a subclass says where the named skin's file is. The
 * skin loads when that file is there; the skin resources it brings are not read in this build, so no resource
 * of the app is replaced (null).
 */
public abstract class SkinLoaderBase implements SkinManager.LoaderStrategy {

    /** The path of the named skin's package file. */
    protected abstract String resolveSkinPath(Context context, String skinName);

    /** The skin's name when its package file is there, else null. */
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = resolveSkinPath(context, skinName);
        return path != null && new File(path).isFile() ? skinName : null;
    }

    @Override
    public ColorStateList getColor(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String entryName, int resId) {
        return null;
    }
}
