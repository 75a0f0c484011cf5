// Stand-in for ExpectAnim's ExpectAnim (com.github.florent37.expectanim.ExpectAnim; the library's binary is not served here): views are
// told what they should look like (the tree's renamed expectations: alpha, scale, position, rotation), and this works out android.animation
// animators that bring them there, played in a set or moved to a percent of the way. It names the tree's unnamed expectation classes, so
// it is compiled with the app.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimStartListener;

public class ExpectAnim {

    private final List<ViewExpectation> expectations = new ArrayList<>();
    private final List<AnimStartListener> startListeners = new ArrayList<>();
    private final ViewCalculator viewCalculator = new ViewCalculator();
    private AnimatorSet animatorSet;
    private long duration = 300;

    public ViewExpectation expect(View view) {
        ViewExpectation viewExpectation = new ViewExpectation(this, view);
        expectations.add(viewExpectation);
        // Animators are worked out again, with the new view's expectations, when next needed.
        animatorSet = null;
        return viewExpectation;
    }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        if (animatorSet != null) {
            animatorSet.setDuration(duration);
        }
        return this;
    }

    public ExpectAnim addStartListener(AnimStartListener listener) {
        startListeners.add(listener);
        return this;
    }

    public ExpectAnim start() {
        calculate().start();
        return this;
    }

    /**
     * Moves every view the given part (0 to 1) of the way to what it should be.
     */
    public void setPercent(float percent) {
        AnimatorSet set = calculate();
        for (Animator animator : set.getChildAnimations()) {
            ((ValueAnimator) animator).setCurrentPlayTime((long) (percent * animator.getDuration()));
        }
    }

    /**
     * Puts the views back where the animation started them.
     */
    public void reset() {
        if (animatorSet == null) {
            return;
        }
        animatorSet.cancel();
        setPercent(0f);
    }

    private AnimatorSet calculate() {
        if (animatorSet == null) {
            List<Animator> animators = new ArrayList<>();
            for (ViewExpectation viewExpectation : expectations) {
                animators.addAll(viewExpectation.getAnimators(viewCalculator));
            }
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(duration);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (AnimStartListener listener : startListeners) {
                        listener.onAnimationStart(ExpectAnim.this);
                    }
                }
            });
        }
        return animatorSet;
    }
}
