/*
 * Keyframe animation with no keyframes whose value always comes from the value callback. Progress
 * is stored directly and handed to the callback as every progress argument, with fixedValue as
 * both the start and end value.
 */
package unnamed;



import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import androidx.annotation.Nullable;

import java.util.Collections;

public class ValueCallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  private final A fixedValue;
  private final ValueHolder<A> tempValue = new ValueHolder<>();

  public ValueCallbackAnimation(ValueCallback2<A> valueCallback) {
    this(valueCallback, null);
  }

  public ValueCallbackAnimation(ValueCallback2<A> valueCallback, @Nullable A fixedValue) {
    // An empty keyframe list leaves the callback as the only source of values.
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
    this.fixedValue = fixedValue;
  }

  // 直接返回valueCallback.getValueInternal(xx)的值
  @Override
  public A getValue() {
    // Frame arguments are both 0, and the current progress fills all three progress slots, e.g.
    // progress 0.4 passes 0.4 three times.
    return valueCallback.getValueInternal(0, 0, fixedValue, fixedValue, getProgress(),
            getProgress(), getProgress());
  }

  @Override
  public void notifyListeners() {
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }

  @Override
  public void setProgress(float progress) {
    // Only stores the value, bypassing the base class's own setProgress handling.
    this.progress = progress;
  }

  @Override
  float getKeyframeLength() {
    // A length of 1 maps progress one-to-one onto the single virtual keyframe.
    return 1.0f;
  }

  @Override
  A getValue(Keyframe<K> keyframe, float keyframeProgress) {
    // Both arguments are ignored; the result is the same as getValue().
    return getValue();
  }
}
