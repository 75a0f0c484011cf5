package duia.living.sdk.core.guide.util;

import android.view.View;

/**
 * Fades views in and out.
 */
public class ViewUtils {

    /** Makes the view visible, fading it in over the given milliseconds. */
    public static void fadeIn(View view, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    /** Fades the view out over the given milliseconds, then hides it. */
    public static void fadeOut(final View view, long duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }
}
