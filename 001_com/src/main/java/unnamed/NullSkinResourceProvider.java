/*
 * A skin loader strategy that replaces nothing: it reports type -1, does no background loading,
 * gives an empty string for both the loaded skin and the target entry name, and returns null for
 * every color, drawable and color state list request regardless of entry name or resource id.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class NullSkinResourceProvider implements SkinManager.LoaderStrategy {
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        // 由于是空的挂件，无需做什么初始化
        return "";
    }

    @Override
    public String getTargetResourceEntryName(Context context, String entryName, int resId) {
        // 返回空，该类资源不需要替换
        return "";
    }

    @Override
    public ColorStateList getColor(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String entryName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String entryName, int resId) {
        return null;
    }
}
