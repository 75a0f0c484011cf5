package unnamed;

import java.util.List;

public class ScaleKeyframeAnimation extends KeyframeAnimation<PointValue> {
  private final PointValue reusableScale = new PointValue();

  public ScaleKeyframeAnimation(List<Keyframe<PointValue>> keyframes) {
    super(keyframes);
  }

  /**
   * A non-null result from valueCallback overrides interpolation. Scale x and scale y are each
   * interpolated with keyframeProgress.
   */
  @Override public PointValue getValue(Keyframe<PointValue> keyframe, float keyframeProgress) {
    //noinspection ConstantConditions
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointValue startValue = keyframe.startValue;
    PointValue endValue = keyframe.endValue;
    if (this.valueCallback != null) {
      PointValue value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress,
          getInterpolatedProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // The same reusableScale object is returned on every call. A caller that keeps the value must
    // copy it before the next call.
    reusableScale.set(MathUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress), MathUtils.lerp(
        startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
    return reusableScale;
  }
}
