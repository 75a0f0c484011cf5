/*
 * Wraps a Drawable as a resource whose get() gives each caller its own drawable instance when the
 * drawable has a constant state, and whose initialize() prepares the backing bitmap before
 * drawing. Subclasses supply the size, the recycling and the resource class.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bokecc.glide.load.resource.gif.GifDrawable;

public abstract class BaseDrawableResource<T extends Drawable> implements Resource2<T>, Initializable {
    protected final T drawable;

    public BaseDrawableResource(T drawable) {
        this.drawable = Preconditions2.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        // newDrawable() builds a fresh instance on the shared backing state, so callers can change
        // bounds or alpha independently; with no constant state, every caller gets the one stored
        // drawable.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public abstract int getSize();

    @Override
    public abstract void recycle();

    @Override
    public void initialize() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else {
            return;
        }

        // Only bitmap and GIF drawables reach this call, and for a GIF only its first frame is
        // prepared.
        bitmap.prepareToDraw();
    }

    @NonNull
    @Override
    public abstract Class<T> getResourceClass();
}
