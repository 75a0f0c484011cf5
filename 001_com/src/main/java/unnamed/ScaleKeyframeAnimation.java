package unnamed;



import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;


import com.airbnb.lottie.value.Keyframe;
import java.util.List;

/**
 * Lottie scale animation that interpolates between a keyframe's start and end scales. A set value
 * callback takes over when it returns non-null. Otherwise x and y are each linearly interpolated
 * by keyframe progress into one reused ScaleXY.
 */
public class ScaleKeyframeAnimation extends KeyframeAnimation<ScaleXY> {
  /**
   * The same instance is returned on every call, so a caller that keeps a value across frames must
   * copy it.
   */
  private final ScaleXY reusableScale = new ScaleXY();

  public ScaleKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    //noinspection ConstantConditions
    if (keyframe.startValue == null || keyframe.endValue == null) {
      // Both endpoints are required even when a value callback is set.
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY startValue = keyframe.startValue;
    ScaleXY endValue = keyframe.endValue;
    if (this.valueCallback != null) {
      ScaleXY value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress,
          getInterpolatedProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // Example: start (1, 1), end (2, 3) at progress 0.5 gives (1.5, 2).
    reusableScale.set(MiscUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress), MiscUtils.lerp(
        startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
    return reusableScale;
  }
}
