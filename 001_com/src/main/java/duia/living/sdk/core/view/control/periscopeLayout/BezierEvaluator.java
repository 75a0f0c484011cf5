package duia.living.sdk.core.view.control.periscopeLayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * The path of a floating heart in {@link PeriscopeLayout}: a cubic Bezier curve from the start to
 * the end value through the two control points given here.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF pointF1;
    private final PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - time;
        PointF point = new PointF();
        point.x = timeLeft * timeLeft * timeLeft * startValue.x
                + 3 * timeLeft * timeLeft * time * pointF1.x
                + 3 * timeLeft * time * time * pointF2.x
                + time * time * time * endValue.x;
        point.y = timeLeft * timeLeft * timeLeft * startValue.y
                + 3 * timeLeft * timeLeft * time * pointF1.y
                + 3 * timeLeft * time * time * pointF2.y
                + time * time * time * endValue.y;
        return point;
    }
}
