/*
 * Interpolates a 2D point between a keyframe's start and end points for Lottie's keyframe
 * animation. An attached value callback gets the first chance to supply the result. interpolate
 * takes a separate progress for each axis, while getValue drives both axes with one progress.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;


import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {
    /**
     * This one point is reused for every computed result, so a returned point changes on the next
     * call; callers that keep it must copy it.
     */
    private final PointF point = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    protected PointF interpolate(Keyframe<PointF> keyframe, float progress, float xProgress, float yProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = (PointF) keyframe.startValue;
        PointF endPoint = (PointF) keyframe.endValue;
        if (this.valueCallback != null) {
            PointF callbackValue = (PointF) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getCurrentKeyframeProgress(), getProgress());
            if (callbackValue != null) {
                return callbackValue;
            }
        }
        float startX = startPoint.x;
        float startY = startPoint.y;
        // Example: start (0,0), end (10,20), xProgress 0.5 and yProgress 0.25 give (5,5).
        this.point.set(startX + (xProgress * (endPoint.x - startX)), startY + (yProgress * (endPoint.y - startY)));
        return this.point;
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        return interpolate(keyframe, progress, progress, progress);
    }
}
