// Stand-in for ExpectAnim's ViewExpectation (com.github.florent37.expectanim.ViewExpectation; the library's binary is not served here):
// what one view should look like at the end of an ExpectAnim, and the animators that bring it there. It names the tree's unnamed
// expectation classes, so it is compiled with the app.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AlignmentBase;
import unnamed.AlphaTransition;
import unnamed.Expectation;
import unnamed.RotationAnimationBuilder;
import unnamed.ScaleBase;

public class ViewExpectation {

    private final ExpectAnim expectAnim;
    private final View view;
    private final List<Expectation> expectations = new ArrayList<>();

    ViewExpectation(ExpectAnim expectAnim, View view) {
        this.expectAnim = expectAnim;
        this.view = view;
    }

    public ViewExpectation toBe(Expectation... expectations) {
        this.expectations.addAll(Arrays.asList(expectations));
        return this;
    }

    public ViewExpectation expect(View view) {
        return expectAnim.expect(view);
    }

    public ExpectAnim toAnimation() {
        return expectAnim;
    }

    List<Animator> getAnimators(ViewCalculator viewCalculator) {
        List<Animator> animators = new ArrayList<>();
        // Several alphas are passed through in order (visible then invisible fades from 1 to 0); one alpha starts from the current
        // value. For scale and position the last value set wins.
        List<Float> alphas = new ArrayList<>();
        Float scaleX = null, scaleY = null, x = null, y = null;
        for (Expectation expectation : expectations) {
            if (expectation instanceof AlphaTransition) {
                Float alpha = ((AlphaTransition) expectation).getCalculatedAlpha(view);
                if (alpha != null) alphas.add(alpha);
            } else if (expectation instanceof ScaleBase) {
                Float newScaleX = ((ScaleBase) expectation).getCalculatedValueScaleX(view);
                if (newScaleX != null) scaleX = newScaleX;
                Float newScaleY = ((ScaleBase) expectation).getCalculatedValueScaleY(view);
                if (newScaleY != null) scaleY = newScaleY;
            } else if (expectation instanceof AlignmentBase) {
                Float newX = ((AlignmentBase) expectation).getCalculatedValueX(view);
                if (newX != null) x = newX;
                Float newY = ((AlignmentBase) expectation).getCalculatedValueY(view);
                if (newY != null) y = newY;
            }
        }
        if (!alphas.isEmpty()) {
            float[] values = new float[alphas.size()];
            for (int i = 0; i < values.length; i++) values[i] = alphas.get(i);
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        }
        if (scaleX != null) animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX));
        if (scaleY != null) animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY));
        if (x != null) animators.add(ObjectAnimator.ofFloat(view, View.X, x));
        if (y != null) animators.add(ObjectAnimator.ofFloat(view, View.Y, y));
        animators.addAll(new RotationAnimationBuilder(expectations, view, viewCalculator).getAnimators());
        return animators;
    }
}
