package com.evdanix.bang.view.vote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A post's vote: one row per option ("A、text"). Until results are shown a tap on a row goes to the
 * listener. notifySelectedView shows each option's percentage after the given delay, the user's
 * option in bold, counted up over the animation rate (milliseconds).
 */
public class VoteView extends LinearLayout {

    private final List<String> labels = new ArrayList<>();
    private final List<Double> percentages = new ArrayList<>();
    private final List<TextView> rows = new ArrayList<>();
    private VoteListener voteListener;
    private int animationRate;
    private int selected = -1;
    private boolean showingResult;
    private ValueAnimator animator;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Option labels in the map's order, each with its share in percent. */
    public void initVote(Map<String, Double> options) {
        if (animator != null) animator.cancel();
        removeAllViews();
        labels.clear();
        percentages.clear();
        rows.clear();
        selected = -1;
        showingResult = false;
        int index = 0;
        for (Map.Entry<String, Double> option : options.entrySet()) {
            final int position = index++;
            labels.add(option.getKey());
            percentages.add(option.getValue() == null ? 0d : option.getValue());
            TextView row = new TextView(getContext());
            row.setText(option.getKey());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (!showingResult && voteListener != null) {
                    voteListener.onItemClick(VoteView.this, position, position == selected);
                }
            });
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the results after delay milliseconds; selected is the user's option, -1 for none. */
    public void notifySelectedView(int selected, int delay) {
        this.selected = selected;
        showingResult = true;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (animator != null) animator.cancel();
        if (animationRate <= 0 && delay <= 0) {
            showPercentages(1f);
            return;
        }
        showPercentages(0f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setStartDelay(Math.max(delay, 0));
        animator.setDuration(Math.max(animationRate, 0));
        animator.addUpdateListener(a -> showPercentages((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void showPercentages(float fraction) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setText(labels.get(i) + "  " + Math.round(percentages.get(i) * fraction) + "%");
        }
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public void setAnimationRate(int animationRate) {
        this.animationRate = animationRate;
    }
}
