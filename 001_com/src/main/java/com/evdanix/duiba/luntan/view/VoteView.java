package com.evdanix.duiba.luntan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A topic's vote: one row per option. Until results are shown a tap on a row is reported to the
 * listener; notifySelectedView shows every option's percentage, the chosen one in bold, counted up
 * over animationRate milliseconds.
 */
public class VoteView extends LinearLayout {

    /**
     * Called with this view, the option's index and the option's row.
     */
    public interface VoteListener {
        boolean onItemClick(View view, int index, View itemView);
    }

    private final List<String> labels = new ArrayList<>();
    private final List<Integer> percentages = new ArrayList<>();
    private final List<TextView> rows = new ArrayList<>();
    private VoteListener voteListener;
    private int animationRate;
    private boolean showingResult;
    private ValueAnimator animator;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Option labels in the map's order, each with its percentage.
     */
    public void initVote(Map<String, Integer> options) {
        if (animator != null) {
            animator.cancel();
        }
        removeAllViews();
        labels.clear();
        percentages.clear();
        rows.clear();
        showingResult = false;
        int index = 0;
        for (Map.Entry<String, Integer> option : options.entrySet()) {
            final int position = index++;
            labels.add(option.getKey());
            percentages.add(option.getValue() == null ? 0 : option.getValue());
            TextView row = new TextView(getContext());
            row.setText(option.getKey());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (!showingResult && voteListener != null) {
                    voteListener.onItemClick(VoteView.this, position, v);
                }
            });
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the results; selected is the index of the user's option, -1 for none.
     */
    public void notifySelectedView(int selected) {
        showingResult = true;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (animator != null) {
            animator.cancel();
        }
        if (animationRate <= 0) {
            showPercentages(1f);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationRate);
        animator.addUpdateListener(a -> showPercentages((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void showPercentages(float fraction) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setText(labels.get(i) + "  " + Math.round(percentages.get(i) * fraction) + "%");
        }
    }

    public VoteListener getVoteListener() {
        return voteListener;
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public int getAnimationRate() {
        return animationRate;
    }

    public void setAnimationRate(int animationRate) {
        this.animationRate = animationRate;
    }
}
