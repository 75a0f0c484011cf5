package unnamed;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.List;

/**
 * Turns the expectations set for one view into the animators that bring the view there.
 */
public abstract class BaseAnimationCalculator {

    protected final List<Expectation> expectations;
    protected final View view;
    protected final ViewCalculator viewCalculator;

    public BaseAnimationCalculator(List<Expectation> expectations, View view, ViewCalculator viewCalculator) {
        this.expectations = expectations;
        this.view = view;
        this.viewCalculator = viewCalculator;
    }

    public abstract void calculate();

    public abstract List<Animator> getAnimators();
}
