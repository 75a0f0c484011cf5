package com.evdanix.wulivideo.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;

/**
 * The full-screen player's way in and out: it grows from the list row's place (the options' first
 * view, measured on screen) to the whole screen, and shrinks back to it on exit, as the shared
 * element transition of a page would. The listeners are one each, shared by all callers.
 */
public class ExitAnimateHelper {

    public interface OnEnterAnimateStartListener {
        void onStart();
    }

    public interface OnExitAnimateStartListener {
        void onStart();
    }

    public interface ExitAnimateEndListener {
        void onEnd();
    }

    private static OnEnterAnimateStartListener enterStartListener;
    private static OnExitAnimateStartListener exitStartListener;
    private static ExitAnimateEndListener exitEndListener;

    public static void setOnEnterAnimateStartListener(OnEnterAnimateStartListener listener) {
        enterStartListener = listener;
    }

    public static void setOnExitAnimateStartListener(OnExitAnimateStartListener listener) {
        exitStartListener = listener;
    }

    public static void removeOnExitAnimateStartListener() {
        exitStartListener = null;
    }

    public static void setOnExitAnimateEndListener(ExitAnimateEndListener listener) {
        exitEndListener = listener;
    }

    public static void removeOnExitAnimateEndListener() {
        exitEndListener = null;
    }

    /** Shows the full-screen player over the row the options name and plays its way in. */
    public static void startActivity(FullScreenVideoView view, EasyTransitionOptions4View options) {
        options.update();
        view.setEasyTransitionOptionsAttrs(options.getAttrs());
        view.setVisibility(View.VISIBLE);
        view.starEnterTransiton();
    }

    public static void enter(FullScreenVideoView view, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        if (enterStartListener != null) {
            enterStartListener.onStart();
        }
        toRowPlace(view);
        view.animate().setDuration(duration).setInterpolator(interpolator)
                .translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                .setListener(listener).start();
    }

    public static void exit(final FullScreenVideoView view, long duration, TimeInterpolator interpolator) {
        if (exitStartListener != null) {
            exitStartListener.onStart();
        }
        float[] place = rowPlace(view);
        view.animate().setDuration(duration).setInterpolator(interpolator)
                .translationX(place[0]).translationY(place[1]).scaleX(place[2]).scaleY(place[3])
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        if (exitEndListener != null) {
                            exitEndListener.onEnd();
                        }
                    }
                }).start();
    }

    private static void toRowPlace(View view) {
        float[] place = rowPlace(view);
        view.setTranslationX(place[0]);
        view.setTranslationY(place[1]);
        view.setScaleX(place[2]);
        view.setScaleY(place[3]);
    }

    /** Translation x, y and scale x, y that lay the view over the row; no change when unknown. */
    private static float[] rowPlace(View view) {
        ArrayList<EasyTransitionOptions4View.ViewAttrs> attrs = view instanceof FullScreenVideoView
                ? ((FullScreenVideoView) view).getEasyTransitionOptionsAttrs() : null;
        if (attrs == null || attrs.isEmpty() || view.getWidth() == 0 || view.getHeight() == 0) {
            return new float[]{0, 0, 1, 1};
        }
        EasyTransitionOptions4View.ViewAttrs row = attrs.get(0);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.setPivotX(0);
        view.setPivotY(0);
        return new float[]{row.x - location[0], row.y - location[1],
                row.width / view.getWidth(), row.height / view.getHeight()};
    }
}
