package unnamed;

import com.github.florent37.expectanim.ExpectAnim;

/**
 * Told when an ExpectAnim animation starts playing.
 */
public interface AnimStartListener {
    void onAnimationStart(ExpectAnim animation);
}
