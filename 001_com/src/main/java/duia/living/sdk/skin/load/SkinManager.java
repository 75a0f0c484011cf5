package duia.living.sdk.skin.load;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.skin.listener.ILoaderListener;
import duia.living.sdk.skin.listener.ISkinUpdate;

import unnamed.AppContextHolder5;

/**
 * The live room's skin: gives the colour a skin resource has in the skin in use. Only the default
 * (day) skin is in the resources, so a colour is the resource's own value.
 */
public class SkinManager {

    private static volatile SkinManager instance;

    private final List<ISkinUpdate> observers = new ArrayList<>();

    /** The skin in use: 0 the default (day) skin, 1 the night skin. */
    private int skin;

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder5.context(), resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder5.context(), resId);
    }

    /** Loads the skin in use (the default one) and has the pages shown take it. */
    public void load() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    /**
     * Turns to the given skin (1 the night skin) and has the pages shown take it; the listener hears
     * the start and the success. The night skin has no resources of its own here, so its pages keep
     * the default values.
     */
    public void load(int skin, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        this.skin = skin;
        load();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Back to the default (day) skin. */
    public void restoreDefaultTheme() {
        this.skin = 0;
        load();
    }

    /** Takes a page in, to be told of skin changes while it is shown. */
    public void attach(ISkinUpdate observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }
}
