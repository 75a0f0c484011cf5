/*
 * Supplies Lottie keyframes of key type K, reports whether they are static, and creates a
 * BaseKeyframeAnimation producing values of type A.
 */
package unnamed;



import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public interface KeyframeSource<K, A> {
    public BaseKeyframeAnimation<K, A> createAnimation();

    public List<Keyframe<K>> getKeyframes();

    public boolean isStatic();
}
