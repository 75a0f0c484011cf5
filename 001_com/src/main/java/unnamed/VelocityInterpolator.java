package unnamed;

import android.view.animation.Interpolator;

/**
 * An Interpolator that can also report its current velocity.
 */
public abstract class VelocityInterpolator implements Interpolator {
    /**
     * Returns the current velocity of this interpolator.
     *
     * @return The current velocity.
     */
    public abstract float getVelocity();

    /**
     * Maps a value representing the elapsed fraction of an animation to a value that represents
     * the interpolated fraction. This interpolated value is then multiplied by the change in
     * value of an animation to derive the animated value at the current elapsed animation time.
     *
     * @param input A value between 0 and 1.0 indicating our current point
     *              in the animation where 0 represents the start and 1.0 represents
     *              the end
     */
    @Override
    public abstract float getInterpolation(float input);
}
