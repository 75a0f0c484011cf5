/*
 * Steps through keyframes of document data without interpolating between them.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;


import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentKeyframeAnimation extends KeyframeAnimation<DocumentData> {
  public DocumentKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
    // The end value is used only at progress exactly 1f and only when it exists; at 0.99f, or when
    // endValue is null, the start value is returned.
    if (keyframeProgress == 1f && keyframe.endValue != null) {
      return keyframe.endValue;
    }

    return keyframe.startValue;
  }
}
