package unnamed;

import java.util.List;

/**
 * Supplies keyframes and builds the animation that runs over them.
 */
public interface KeyframeSource<K, A> {
    public BaseKeyframeAnimation<K, A> createAnimation();

    public List<Keyframe<K>> getKeyframes();

    public boolean isStatic();
}
