/*
 * Builds a fade animation for a popup view's background, animating a fraction from 1.0 down to a
 * fixed target and turning each frame's value into the drawable's alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AlphaFadeAnimator extends ViewAnimatorFactory {
  private final float targetAlpha;

  public AlphaFadeAnimator(float max) {
    this.targetAlpha = max;
  }

  /**
   * Returns null when the view has no background, so callers must handle a missing animator; the
   * animator is returned unstarted.
   */
  @Override public Animator getAnimator(View popup) {
    final Drawable background = popup.getBackground();
    if (background != null) {
      ValueAnimator animator = ValueAnimator.ofFloat(1.0f, targetAlpha);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          float value = (float) animation.getAnimatedValue();
          // Scales the fraction to the drawable's 0–255 alpha range, e.g. a value of 0.5 gives
          // (int) 127.5 = 127.
          background.setAlpha((int) (255 * value));
        }
      });
      return animator;
    }
    return null;
  }
}
