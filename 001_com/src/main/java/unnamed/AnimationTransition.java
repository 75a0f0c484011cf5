package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * A generic class that can animate the loading of an object into a view.
 *
 * @param <R>
 *          The type of the loaded object.
 */
public class AnimationTransition<R> implements DecodeJob<R> {
  private final AnimationFactory animationFactory;

  AnimationTransition(AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public boolean transition(R current, DecodeJob.ViewAdapter2 adapter) {
    View view = adapter.getView();
    // With no view there is nothing to animate, so the call is skipped.
    if (view != null) {
      // Clearing first stops any running animation before the new one starts.
      view.clearAnimation();
      view.startAnimation(animationFactory.build(view.getContext()));
    }
    // Always returns false, even after an animation was started.
    return false;
  }

  interface AnimationFactory {
    Animation build(Context context);
  }
}
