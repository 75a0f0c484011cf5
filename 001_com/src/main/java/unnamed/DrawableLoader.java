package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * {@link Drawable} loader with an optional theme overlay.
 */
public final class DrawableLoader {
    /**
     * Cleared after the first NoClassDefFoundError so that later calls skip the themed loader. It
     * is volatile so the change is seen across threads.
     */
    private static volatile boolean v7Available = true;

    private DrawableLoader() {
        // No instance
    }

    /**
     * Loads a {@link Drawable} from the given context, using the given theme if one is passed.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableId,
                                       @Nullable Resources.Theme targetTheme) {
        return getDrawable(context, context, drawableId, targetTheme);
    }

    /**
     * Loads a {@link Drawable} from {@code resourceContext} without an explicit theme.
     */
    public static Drawable getDrawable(Context context, Context resourceContext,
                                       @DrawableRes int drawableId) {
        return getDrawable(context, resourceContext, drawableId, null);
    }

    /**
     * Tries the themed loader first. A missing class or a NotFoundException falls through to
     * ResourcesCompat, using the target theme or else the resource context's theme. An
     * IllegalStateException for the same package is rethrown.
     */
    private static Drawable getDrawable(Context context, Context resourceContext,
                                        @DrawableRes int drawableId, @Nullable Resources.Theme targetTheme) {
        try {
            if (v7Available) {
                return loadDrawableV7(resourceContext, drawableId, targetTheme);
            }
        } catch (NoClassDefFoundError err) {
            v7Available = false;
            // fallthrough
        } catch (IllegalStateException ex) {
            // Only resources from another package fall back to the loader without a theme
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw ex;
            }

            // Fallback to the support resource loading. Does not have theme.
            return androidx.core.content.ContextCompat.getDrawable(resourceContext, drawableId);
        } catch (Resources.NotFoundException ex) {
            // Fallthrough
        }

        // Fall back to loading through the resources with a theme
        return loadDrawableV4(resourceContext, drawableId,
                targetTheme == null ? resourceContext.getTheme() : targetTheme);
    }

    private static Drawable loadDrawableV4(Context context, @DrawableRes int drawableId,
                                           @Nullable Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(
                context.getResources(), drawableId, theme);
    }

    private static Drawable loadDrawableV7(Context context, @DrawableRes int drawableId,
                                           @Nullable Resources.Theme theme) {
        // A non-null theme is applied by wrapping the context in a ContextThemeWrapper. Otherwise the
        // context is passed unchanged.
        return AppCompatResources.getDrawable(theme != null
                ? new ContextThemeWrapper(context, theme) : context, drawableId);
    }
}
