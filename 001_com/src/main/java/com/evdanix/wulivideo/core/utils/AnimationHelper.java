/*
 * Static helpers with no shared state: the screen size from the current display metrics, a loading
 * spinner, and a two-step scale that makes a view swell and then settle.
 */
package com.evdanix.wulivideo.core.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** Screen size and the small animations of the T-speak rows and players. */
public class AnimationHelper {

    /**
     * In pixels, read afresh on each call.
     */
    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The loading spinner: one turn a second about its centre, repeated. */
    public static Animation getRotateAnimation(Context context) {
        // The pivot is 0.5 of the view's own size on both axes, so the view turns about its
        // centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /** The like icon swells, */
    public static void startZoomInAnimation(View view) {
        ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f).setDuration(150).start();
        ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f).setDuration(150).start();
    }

    /** and settles back after it. */
    public static void startZoomOutAnimation(View view) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f).setDuration(150);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f).setDuration(150);
        // The 150 ms delay equals the zoom-in's duration. So when both animations are started
        // together, the view swells for 150 ms and then settles over the next 150 ms.
        x.setStartDelay(150);
        y.setStartDelay(150);
        x.start();
        y.start();
    }
}
