/*
 * Produces float values for a Lottie keyframe animation. computeValue rejects incomplete
 * keyframes, lets a registered value callback override the result, and otherwise interpolates
 * linearly between start and end. getValue boxes that result for the base class, while
 * getFloatValue returns it unboxed for the current keyframe and progress.
 */
package unnamed;


import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;


import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class FloatAnimation extends KeyframeAnimation<Float> {
    public FloatAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    float computeValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A callback that returns null falls through to the default interpolation.
        if (this.valueCallback != null) {
            Float value = (Float) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Start 0, end 10 and progress 0.25 give 2.5.
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }

    @Override
    Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return Float.valueOf(computeValue(keyframe, keyframeProgress));
    }

    public float getFloatValue() {
        return computeValue(getCurrentKeyframe(), getInterpolatedKeyframeProgress());
    }
}
