/*
 * Expectation whose subclasses create an Animator for a given view.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public abstract class ViewAnimatorFactory extends Expectation
{
    public abstract Animator getAnimator(final View view);
}
