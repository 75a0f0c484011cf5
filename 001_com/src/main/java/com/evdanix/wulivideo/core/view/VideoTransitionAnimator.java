/*
 * Fades the page's content view rather than moving it. enter sets the content fully transparent
 * and animates it to opaque, with the caller's listener on that animation. exit animates the
 * content from its current alpha to transparent, then calls the end listener and finishes the
 * page. Each start listener runs before its fade begins.
 */
package com.evdanix.wulivideo.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

/**
 * The portrait full-screen video page's way in and out: the page's content fades in over the given
 * time, and on exit fades out, after which the page finishes without a window animation of its own.
 * The listeners are one each, shared by all callers, as in ExitAnimateHelper, the list's in-place
 * full-screen counterpart.
 */
public class VideoTransitionAnimator {

    public interface EnterStartListener {
        void onStart();
    }

    public interface ExitStartListener {
        void onStart();
    }

    public interface ExitEndListener {
        void onEnd();
    }

    /**
     * Each slot holds one listener for every page at once. A set call replaces the previous
     * listener, and it stays until the matching remove call clears it.
     */
    private static EnterStartListener enterStartListener;
    private static ExitStartListener exitStartListener;
    private static ExitEndListener exitEndListener;

    public static void setOnEnterAnimateStartListener(EnterStartListener listener) {
        enterStartListener = listener;
    }

    public static void removeOnEnterAnimateStartListener() {
        enterStartListener = null;
    }

    public static void setOnExitAnimateStartListener(ExitStartListener listener) {
        exitStartListener = listener;
    }

    public static void removeOnExitAnimateStartListener() {
        exitStartListener = null;
    }

    public static void setOnExitAnimateEndListener(ExitEndListener listener) {
        exitEndListener = listener;
    }

    public static void removeOnExitAnimateEndListener() {
        exitEndListener = null;
    }

    public static void enter(Activity activity, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        if (enterStartListener != null) {
            enterStartListener.onStart();
        }
        // The views set by setContentView sit under android.R.id.content, so fading this view
        // fades the page's whole layout.
        View content = activity.findViewById(android.R.id.content);
        // Alpha is forced to 0 first, so the fade always starts from invisible, even if the
        // content was already drawn.
        content.setAlpha(0f);
        // The caller's listener hears the fade's start and end, so work can wait until the page is
        // fully shown.
        content.animate().setDuration(duration).setInterpolator(interpolator).alpha(1f)
                .setListener(listener).start();
    }

    public static void exit(final Activity activity, long duration, TimeInterpolator interpolator) {
        if (exitStartListener != null) {
            exitStartListener.onStart();
        }
        View content = activity.findViewById(android.R.id.content);
        // No start value is set, so an exit begun during the enter fade continues from the alpha
        // reached so far.
        content.animate().setDuration(duration).setInterpolator(interpolator).alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end listener runs before finish, while the page is still open.
                        if (exitEndListener != null) {
                            exitEndListener.onEnd();
                        }
                        activity.finish();
                        // Called right after finish, this stops the system's close animation from
                        // playing over content that has already faded out.
                        activity.overridePendingTransition(0, 0);
                    }
                }).start();
    }
}
