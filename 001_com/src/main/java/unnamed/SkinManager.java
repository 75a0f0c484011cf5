package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide skin setup (the video helper's init): the inflaters that make skinnable views and
 * whether the status bar and window background follow the skin. Only the built-in default skin
 * exists here (no skin package is ever loaded), so {@link #loadSkin()} keeps the default.
 */
public class SkinManager {

    private static volatile SkinManager instance;

    private final Context context;
    private final List<SkinViewInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private String skinName = "";

    private SkinManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SkinManager withoutActivity(Context context) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }

    /** The manager the app's start set up (withoutActivity), or one on the app's context. */
    public static SkinManager getInstance() {
        return instance != null ? instance : withoutActivity(AppContextHolder.context());
    }

    public SkinManager addInflater(SkinViewInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the default skin (the only one this build has). */
    public void loadSkin() {
        skinName = "";
    }

    /**
     * Selects a skin by name (strategy 1: one built into the app, its resources named with the skin
     * name as suffix). No such resources exist here, so views keep the default ones.
     */
    public void loadSkin(String skinName, int strategy) {
        this.skinName = skinName;
    }

    /** Back to the default skin. */
    public void restoreDefaultTheme() {
        skinName = "";
    }
    /**
     * Where a skin's resources come from: a loader prepares the named skin in the background and answers, for
     * a resource of the app, the skin's replacement (null when the skin does not replace it).
     */
    public interface LoaderStrategy {
        int getType();

        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String entryName, int resId);

        ColorStateList getColor(Context context, String entryName, int resId);

        ColorStateList getColorStateList(Context context, String entryName, int resId);

        Drawable getDrawable(Context context, String entryName, int resId);
    }
}
