/*
 * Turns the rotation expectations of one view into property animators. calculate scans the
 * expectation list in order and, for each of rotation, rotationX and rotationY, keeps the last
 * non-null value any RotationExpectation computes; other expectation types are skipped.
 * getAnimators always reruns calculate and then adds one ObjectAnimator per axis that has a value.
 * Each animator gets a single target float, so it animates from the view's current value to that
 * target. The fields are not reset between calls, so a value found earlier stays when later
 * expectations yield null for that axis.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.ArrayList;
import java.util.List;

public class RotationAnimationBuilder extends BaseAnimationCalculator {

    @Nullable
    private Float rotation = null;

    @Nullable
    private Float rotationX;

    @Nullable
    private Float rotationY;

    public RotationAnimationBuilder(List<Expectation> expectations, View view, ViewCalculator calculator) {
        super(expectations, view, calculator);
    }

    @Override
    public void calculate() {
        for (final Expectation expectation : expectations) {
            if (expectation instanceof RotationExpectation) {
                final RotationExpectation translationExpectation = (RotationExpectation) expectation;
                final Float newRotation = translationExpectation.getCalculatedRotation(view);
                if (newRotation != null)
                    this.rotation = newRotation;
                final Float newRotationX = translationExpectation.getCalculatedRotationX(view);
                if (newRotationX != null)
                    this.rotationX = newRotationX;
                final Float newRotationY = translationExpectation.getCalculatedRotationY(view);
                if (newRotationY != null)
                    this.rotationY = newRotationY;
            }

        }
    }

    @Override
    public List<Animator> getAnimators() {
        final List<Animator> animators = new ArrayList<>();

        // Recalculating here means the animators reflect the view's state at the time of this
        // call, not at construction.
        calculate();

        if (rotation != null)
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION, new float[]{rotation}));

        if (rotationX != null)
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION_X, new float[]{rotationX}));

        if (rotationY != null)
            animators.add(ObjectAnimator.ofFloat(view, View.ROTATION_Y, new float[]{rotationY}));

        return animators;
    }

    public Float getRotation() {
        return rotation;
    }

    @Nullable
    public Float getRotationX() {
        return rotationX;
    }

    @Nullable
    public Float getRotationY() {
        return rotationY;
    }
}
