/*
 * Keyframed shape data that, when asked for an animation, returns a ShapeKeyframeAnimation built
 * over the same keyframe list, producing Path values from ShapeData keyframes.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeData;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;



import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;

import java.util.List;

public class PathAnimation extends BaseAnimatableValue<ShapeData, Path> {
  public PathAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
