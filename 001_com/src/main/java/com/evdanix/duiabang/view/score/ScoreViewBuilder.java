/*
 * Collects a parent view, a task name and points through a chain of setters, then builds a
 * rounded, translucent label. The label is added to the middle of the parent and removed two
 * seconds later. Each setter returns the builder, and build reads all the collected values.
 */
package com.evdanix.duiabang.view.score;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The score popup of a push that awards points (JiGuangReceiver): the task's name and the points,
 * shown in the middle of the screen's root view for two seconds.
 */
public class ScoreViewBuilder {

    private static final long SHOW_MILLIS = 2000;

    /**
     * build needs parent, so parentView must be called before it; event and score may be left
     * unset.
     */
    private View parent;
    private String event;
    private int score;

    public ScoreViewBuilder parentView(View parent) {
        this.parent = parent;
        return this;
    }

    public ScoreViewBuilder event(String event) {
        this.event = event;
        return this;
    }

    public ScoreViewBuilder socre(int score) {
        this.score = score;
        return this;
    }

    public ScoreView build() {
        TextView view = new TextView(parent.getContext());
        // An event of "Sign in" with 5 points reads "Sign in +5". An unset event and score read
        // "null +0".
        view.setText(event + " +" + score);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        // The padding is 12 dp: at density 2 it is 24 px top and bottom and 48 px at the sides,
        // with a 24-px corner radius.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // This is ARGB black with alpha 0xCC, about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        view.setBackground(background);
        // The parent must be a ViewGroup, or this cast throws.
        return new ScoreView((ViewGroup) parent, view);
    }

    public static class ScoreView {
        private final ViewGroup parent;
        private final TextView view;

        ScoreView(ViewGroup parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        public void showScoreView() {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Center gravity in FrameLayout params places the label in the middle of the parent
            // when the parent lays out as a frame.
            parent.addView(view, params);
            // The removal is posted on the label itself and runs 2000 ms after it is shown.
            view.postDelayed(() -> parent.removeView(view), SHOW_MILLIS);
        }
    }
}
